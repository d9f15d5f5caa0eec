/*
 * Builds the settings screen as a grid of labelled icons and opens a dialog, another activity or a
 * sign-out prompt for whichever entry is tapped. onCreate reads flags from the shared preferences
 * file named by Config.prefsName and Config to decide which entries appear, then binds one click
 * handler that dispatches on the tapped label's text. Most dialogs are filled from stored
 * preference values, and their buttons get listener objects that receive this activity, so they
 * can reach its public fields such as prefs, account and the EPG time-shift values. The
 * preferences and account record must be loaded in onCreate before any dialog is opened. A
 * five-character parental recovery code is created and stored the first time the screen runs.
 */
package com.synolix.iptvgo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.iptv.core.AccountInfoOkClickListener;
import app.iptv.core.AppInfoOkClickListener;
import app.iptv.core.EpgTimeShiftAddClickListener;
import app.iptv.core.EpgTimeShiftAutoClickListener;
import app.iptv.core.EpgTimeShiftCloseClickListener;
import app.iptv.core.EpgTimeShiftMinusClickListener;
import app.iptv.core.InfoDialogOkClickListener;
import app.iptv.core.ParentalPasswordOkClickListener;
import app.iptv.core.PlayerSelectOkClickListener;
import app.iptv.core.SeriesPlayerCheckedChangeListener;
import app.iptv.core.SettingsMenuAdapter;
import app.iptv.core.StreamTypeCancelClickListener;
import app.iptv.core.StreamTypeHlsClickListener;
import app.iptv.core.StreamTypeTsClickListener;
import app.iptv.core.SwitchAccountClickListener;
import app.iptv.core.TvPlayerCheckedChangeListener;
import app.iptv.core.UpdateAllClickListener;
import app.iptv.core.UpdateCancelClickListener;
import app.iptv.core.UpdateTvVodSeriesClickListener;
import app.iptv.core.VideoSizeFillClickListener;
import app.iptv.core.VideoSizeFitClickListener;
import app.iptv.core.VideoSizeHeightClickListener;
import app.iptv.core.VideoSizeWidthClickListener;
import app.iptv.core.VideoSizeZoomClickListener;
import app.iptv.core.VodPlayerCheckedChangeListener;
import app.iptv.core.data.AccountDataStore;
import app.iptv.core.data.AuthenticationApiCall;
import app.iptv.core.data.EpgTimeshiftDataStore;
import app.iptv.core.data.PasswordChangeApiCall;
import app.iptv.core.model.Account;

import com.synolix.iptvgo.encryption.Encrypt;
import com.synolix.iptvgo.speedtest.SpeedTestActivity;
import com.synolix.iptvgo.util.Config;
import com.synolix.iptvgo.util.ErrorLog;

import java.security.SecureRandom;
import java.util.Random;

public class SettingsMenuActivity extends Activity {

    public GridView gridView;
    /**
     * Parallel to menuIcons: entry i of each array describes grid cell i, so both must keep the
     * same length and order whenever an entry is added, removed or moved.
     */
    public String menuLabels[];
    public int menuIcons[];

    /**
     * Points at this activity itself; the static showInfoDialog reaches the Context through this
     * field of the activity passed to it.
     */
    public Context context = this;
    public TextView appNameText;

    /**
     * Assigned in onCreate and read by every dialog branch, so no menu entry can run before
     * onCreate has opened the preferences file.
     */
    public SharedPreferences prefs;
    public AccountDataStore dataStore;
    /**
     * Loaded once in onCreate for Config.accountId; the account dialog decrypts its username, so
     * the lookup has to find a record before that entry is tapped.
     */
    public Account account;

    /**
     * Set from the stored "timeShiftHR" value when the EPG time-shift dialog opens, with "0" when
     * that key is absent.
     */
    public String timeShiftHours = null;
    public String timeShiftMinutes = null;
    /**
     * Stored as double but filled by Integer.parseInt, so it always holds a whole number; the
     * dialog title casts it back to int.
     */
    public double timeShiftHourValue = 0;
    /**
     * Whole minutes parsed from "timeShiftMin"; the title shows its absolute value, so a negative
     * shift shows its sign only on the hours.
     */
    public double timeShiftMinuteValue = 0;

    public boolean pending = false;


    /**
     * Asks the user to confirm sign-out; only the YES button leaves the screen, and NO closes the
     * prompt with nothing changed.
     */
    public final void showSignOutConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation!");
        builder.setMessage("Are you sure?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Broadcast with the "finish_alert" action before this screen closes, so any
                // receiver registered for that action gets it while the login screen is being
                // started.
                Intent finish_alert = new Intent("finish_alert");
                sendBroadcast(finish_alert);

                // finish only marks the activity to close once this callback returns, so the
                // following startActivity still runs from a live activity; the second finish call
                // has the same effect.
                SettingsMenuActivity.this.finish();

                // The login screen is opened as a fresh activity after the confirmation, which
                // makes it the next thing the user sees.
                Intent i_exit =new Intent(SettingsMenuActivity.this, LoginActivity.class);
                startActivity(i_exit);

                SettingsMenuActivity.this.finish();
            }

        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            // NO only dismisses the dialog; no preference, broadcast or activity is touched.
            @Override

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before the findViewById calls below, or they would return
        // null for the grid and the app-name text.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_menu);

        // From API 28 on, the short-edges cutout mode lets the layout extend into a display
        // cutout, and the translucent-status flag lets content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setAttributes(lp);
        }

        // Opens the app's private preferences file; every later read in this class, and the
        // recovery-key write, goes through this one instance.
        prefs = context.getSharedPreferences(Config.prefsName, Context.MODE_PRIVATE);
        dataStore = new AccountDataStore(context);
        EpgTimeshiftDataStore epgTimeshiftDataStore = new EpgTimeshiftDataStore(context);
        PasswordChangeApiCall passwordChangeApiCall = new PasswordChangeApiCall(context);
        AuthenticationApiCall authenticationApiCall = new AuthenticationApiCall(context);
        // The account id comes from Config, so this screen always shows the account stored under
        // that id rather than one passed in with the Intent.
        account = dataStore.getAccount(Config.accountId);

        gridView = (GridView) findViewById(R.id.giveView);
        ProgressDialog progressDialog = new ProgressDialog(context);
        appNameText = (TextView) findViewById(R.id.txt_app);
        // The header joins Config.appName with a fixed version text, while the APP dialog reads
        // the real versionName from the package manager, so the two can differ.
        appNameText.setText(Config.appName + " v" + "3.2.1");

        // The check is case-sensitive: only the exact text "yes" shows the header, and any other
        // value, including "Yes", hides it.
        if(Config.showAppVersion.equals("yes")) {
            appNameText.setVisibility(View.VISIBLE);
        }else{
            appNameText.setVisibility(View.GONE);
        }


        //FOR GRIDVIEW
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixel sizes divided by density give sizes in dp; for example 1920 by 1080 pixels at
        // density 2.0 gives 960 dp high and 540 dp wide.
        float density = context.getResources().getDisplayMetrics().density;
        float dpHeight = outMetrics.heightPixels / density;
        float dpWidth = outMetrics.widthPixels / density;

        // Both keys must already be stored, because with the null default the equals calls below
        // throw a NullPointerException when a key is missing.
        String appConfig = prefs.getString("settings_app", null);
        String accountLevel = prefs.getString("settings_account", null);

        // Four layouts follow: neither APP nor account entry, account only, APP only, or both; any
        // pair that is not one of the first three, such as "yes"/"yes" or an unexpected value,
        // falls into the last branch.
        if (appConfig.equals("no") && accountLevel.equals("no")) {
            // Ten entries with no APP or account item; the label order here must match the icon
            // order on the next line.
            menuLabels = new String[]{context.getString(R.string.xc_video_size), "PLAYER", "STREAM TYPE",context.getString(R.string.xc_update_contents), context.getString(R.string.xc_epg_time_shift), context.getString(R.string.xc_parental), context.getString(R.string.xc_speed_test), context.getString(R.string.xc_support), context.getString(R.string.xc_other_settings), context.getString(R.string.xc_signout)};
            menuIcons = new int[]{R.drawable.set_videosize, R.drawable.set_player, R.drawable.set_stream_type,R.drawable.set_update, R.drawable.set_epg, R.drawable.set_parentel, R.drawable.set_speedtest, R.drawable.set_support, R.drawable.set_settings, R.drawable.set_signout};

        }
        else if (appConfig.equals("no") && accountLevel.equals("yes")) {
            // Eleven entries: the account item is put first and everything else shifts one cell to
            // the right.
            menuLabels = new String[]{context.getString(R.string.xc_account), context.getString(R.string.xc_video_size), "PLAYER", "STREAM TYPE", context.getString(R.string.xc_update_contents), context.getString(R.string.xc_epg_time_shift), context.getString(R.string.xc_parental), context.getString(R.string.xc_speed_test), context.getString(R.string.xc_support), context.getString(R.string.xc_other_settings), context.getString(R.string.xc_signout)};
            menuIcons = new int[]{R.drawable.set_account, R.drawable.set_videosize, R.drawable.set_player, R.drawable.set_stream_type, R.drawable.set_update, R.drawable.set_epg, R.drawable.set_parentel, R.drawable.set_speedtest, R.drawable.set_support, R.drawable.set_settings, R.drawable.set_signout};
        }
        else if (appConfig.equals("yes") && accountLevel.equals("no")) {
            // Eleven entries with the literal "APP" first, shown with the logo drawable as its
            // icon.
            menuLabels = new String[]{"APP", context.getString(R.string.xc_video_size), "PLAYER", "STREAM TYPE", context.getString(R.string.xc_update_contents), context.getString(R.string.xc_epg_time_shift), context.getString(R.string.xc_parental), context.getString(R.string.xc_speed_test), context.getString(R.string.xc_support), context.getString(R.string.xc_other_settings), context.getString(R.string.xc_signout)};
            menuIcons = new int[]{R.drawable.logo, R.drawable.set_videosize, R.drawable.set_player, R.drawable.set_stream_type, R.drawable.set_update, R.drawable.set_epg, R.drawable.set_parentel, R.drawable.set_speedtest, R.drawable.set_support, R.drawable.set_settings, R.drawable.set_signout};
        }else{

            // Only this fallback branch can drop the PLAYER entry: with Config.showPlayerMenu not
            // equal to "yes" the menu has eleven entries instead of twelve.
            if (Config.showPlayerMenu.equals("yes")) {
                menuLabels = new String[]{"APP", context.getString(R.string.xc_account), context.getString(R.string.xc_video_size), "PLAYER", "STREAM TYPE", context.getString(R.string.xc_update_contents), context.getString(R.string.xc_epg_time_shift), context.getString(R.string.xc_parental), context.getString(R.string.xc_speed_test), context.getString(R.string.xc_support), context.getString(R.string.xc_other_settings), context.getString(R.string.xc_signout)};
                menuIcons = new int[]{R.drawable.logo, R.drawable.set_account, R.drawable.set_videosize, R.drawable.set_player, R.drawable.set_stream_type,R.drawable.set_update, R.drawable.set_epg, R.drawable.set_parentel, R.drawable.set_speedtest, R.drawable.set_support, R.drawable.set_settings, R.drawable.set_signout};

            } else {

                menuLabels = new String[]{"APP", context.getString(R.string.xc_account), context.getString(R.string.xc_video_size), "STREAM TYPE", context.getString(R.string.xc_update_contents), context.getString(R.string.xc_epg_time_shift), context.getString(R.string.xc_parental), context.getString(R.string.xc_speed_test), context.getString(R.string.xc_support), context.getString(R.string.xc_other_settings), context.getString(R.string.xc_signout)};
                menuIcons = new int[]{R.drawable.logo, R.drawable.set_account, R.drawable.set_videosize, R.drawable.set_stream_type, R.drawable.set_update, R.drawable.set_epg, R.drawable.set_parentel, R.drawable.set_speedtest, R.drawable.set_support, R.drawable.set_settings, R.drawable.set_signout};
            }
        }

        // The adapter gets both arrays as built above; it is created only after one of the
        // branches has assigned them, so neither is null here.
        SettingsMenuAdapter adapter = new SettingsMenuAdapter(this, menuLabels, menuIcons);
        gridView.setAdapter(adapter);
        // Clicks are routed by comparing the label at the tapped position, not by the position
        // itself, because the same item sits at different positions in each menu layout.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // "APP", "PLAYER" and "STREAM TYPE" are fixed literals, while every other entry is
                // matched against the same string resource used to build the menu, so the
                // comparison works in any language.
                if (menuLabels[position].equals("APP")) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View dialogLayout = inflater.inflate(R.layout.xcip_dialog_show_app, null);
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    // The ARGB colour 0x4f000000 gives a black backdrop with alpha 79 of 255,
                    // about 31 percent opaque, behind the custom layout.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
                    // requestFeature must run before the dialog's content is installed, which
                    // happens when it is first shown, so it has to come before show.
                    alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    // With cancelling turned off, Back and outside taps do nothing, so the only
                    // way out of each dialog is one of its buttons.
                    alertDialog.setCancelable(false);
                    alertDialog.setView(dialogLayout);

                    TextView txt_app = (TextView) dialogLayout.findViewById(R.id.txt_appname_d);
                    TextView txt_ver = (TextView) dialogLayout.findViewById(R.id.txt_ver_d);
                    TextView txt_license = (TextView) dialogLayout.findViewById(R.id.txt_license_d);
                    TextView txt_cid = (TextView) dialogLayout.findViewById(R.id.txt_cid_d);
                    TextView txt_expire = (TextView) dialogLayout.findViewById(R.id.txt_expire_d);
                    TextView txt_status = (TextView) dialogLayout.findViewById(R.id.txt_status_d);

                    TextView txt_app_label = (TextView) dialogLayout.findViewById(R.id.txt_appname_d_label);
                    TextView txt_ver_label = (TextView) dialogLayout.findViewById(R.id.txt_ver_d_label);
                    TextView txt_license_label = (TextView) dialogLayout.findViewById(R.id.txt_license_d_label);
                    TextView txt_cid_label = (TextView) dialogLayout.findViewById(R.id.txt_cid_d_label);
                    TextView txt_expire_label = (TextView) dialogLayout.findViewById(R.id.txt_expire_d_label);
                    TextView txt_status_label = (TextView) dialogLayout.findViewById(R.id.txt_status_d_label);

                    // The "appname" and "customerid" keys must be stored; each value is uppercased
                    // before display, and a missing key makes toUpperCase throw.
                    txt_app.setText(prefs.getString("appname", null).toUpperCase());
                    String tem = Config.licenseKey.toUpperCase();
                    // Shows "****" followed by the last 12 characters, uppercased; a 20-character
                    // key shows its characters 9 to 20, and a key shorter than 12 characters makes
                    // substring throw.
                    txt_license.setText("****" + tem.substring(tem.length() - 12));

                    txt_cid.setText(prefs.getString("customerid", null).toUpperCase());
                    txt_expire.setText(prefs.getString("expire", null));
                    txt_status.setText(prefs.getString("status_app", null));

                    // pInfo stays null if the package lookup fails, in which case the version
                    // field keeps its layout text and the error only goes to ErrorLog.
                    PackageInfo pInfo = null;
                    try {
                        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String version = pInfo.versionName;
                        txt_ver.setText(Config.appName + " (" + version + ")");

                    } catch (PackageManager.NameNotFoundException e) {
                        ErrorLog.log("SettingsMenuActivity  Show App -" + e.toString());
                    }

                    Button btnOk = (Button) dialogLayout.findViewById(R.id.button_yes);
                    btnOk.setText(context.getString(R.string.xc_ok));
                    // The OK listener receives this dialog, so it can close the same instance
                    // shown below.
                    btnOk.setOnClickListener(new AppInfoOkClickListener(SettingsMenuActivity.this, alertDialog));

                    alertDialog.show();

                } else if (menuLabels[position].equals(context.getString(R.string.xc_account))) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View dialogLayout = inflater.inflate(R.layout.xcip_dialog_show_account, null);
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
                    alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCancelable(false);
                    alertDialog.setView(dialogLayout);

                    TextView txt_name = (TextView) dialogLayout.findViewById(R.id.txt_username_d);
                    TextView txt_message = (TextView) dialogLayout.findViewById(R.id.txt_message_d);
                    TextView txt_trail = (TextView) dialogLayout.findViewById(R.id.txt_trail_d);
                    TextView txt_maxcon = (TextView) dialogLayout.findViewById(R.id.txt_maxcon_d);
                    TextView txt_expire = (TextView) dialogLayout.findViewById(R.id.txt_expire_d);
                    TextView txt_acc_status = (TextView) dialogLayout.findViewById(R.id.txt_status_d);

                    // The stored username passes through Encrypt.decrypt before display, so
                    // account.username is expected in the form that method accepts.
                    txt_name.setText(Encrypt.decrypt(account.username).toUpperCase());

                    // An empty stored message is replaced by "No Messages"; any other text is
                    // shown uppercased, and a missing key throws on toUpperCase.
                    if (prefs.getString("message", null).toUpperCase().equals("")) {
                        txt_message.setText("No Messages");
                    } else {
                        txt_message.setText(prefs.getString("message", null).toUpperCase());
                    }

                    // A stored "0" becomes a sentence saying the account is not a trial; any other
                    // value is shown as stored, uppercased.
                    if (prefs.getString("is_trial", null).toUpperCase().equals("0")) {
                        txt_trail.setText("This is not Trial Account.");
                    } else {
                        txt_trail.setText(prefs.getString("is_trial", null).toUpperCase());
                    }


                    // "0" is read as no limit and shown as "Unlimited Connections"; any other
                    // value is shown as the number stored.
                    if (prefs.getString("max_connections", null).toUpperCase().equals("0")) {
                        txt_maxcon.setText("Unlimited Connections");
                    } else {
                        txt_maxcon.setText(prefs.getString("max_connections", null).toUpperCase());
                    }

                    // The value is uppercased before comparing, so a stored "null", "Null" or
                    // "NULL" all show "No Expiration"; anything else goes through
                    // Config.formatExpireDate.
                    if (prefs.getString("exp_date", null).toUpperCase().equals("NULL")) {
                        txt_expire.setText("No Expiration");
                    } else {
                        txt_expire.setText(String.valueOf(Config.formatExpireDate(prefs.getString("exp_date", null))));
                    }
                    txt_acc_status.setText(prefs.getString("status_acc", null).toUpperCase());


                    Button btnOk = (Button) dialogLayout.findViewById(R.id.button_yes);
                    Button btnSw = (Button) dialogLayout.findViewById(R.id.button_sw);
                    btnOk.setText(context.getString(R.string.xc_ok));
                    // OK closes through its listener, while the switch button's listener receives
                    // only this activity and no dialog reference.
                    btnOk.setOnClickListener(new AccountInfoOkClickListener(SettingsMenuActivity.this, alertDialog));
                    btnSw.setOnClickListener(new SwitchAccountClickListener(SettingsMenuActivity.this));
                    alertDialog.show();
                } else if (menuLabels[position].equals("PLAYER")) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View alertDialogView = inflater.inflate(R.layout.xciptv_dialog_select_player_stream_cat, null);
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
                    alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCancelable(false);
                    alertDialog.setView(alertDialogView);

                    RadioGroup rbg_tv = (RadioGroup) alertDialogView.findViewById(R.id.rbg_tv);
                    RadioGroup rbg_vod = (RadioGroup) alertDialogView.findViewById(R.id.rbg_vod);
                    RadioGroup rbg_series = (RadioGroup) alertDialogView.findViewById(R.id.rbg_series);
                    RadioButton rb_player_tv_exo = (RadioButton) alertDialogView.findViewById(R.id.rb_tv_exo);
                    RadioButton rb_player_tv_vlc = (RadioButton) alertDialogView.findViewById(R.id.rb_tv_vlc);
                    RadioButton rb_player_vod_exo = (RadioButton) alertDialogView.findViewById(R.id.rb_vod_exo);
                    RadioButton rb_player_vod_vlc = (RadioButton) alertDialogView.findViewById(R.id.rb_vod_vlc);
                    RadioButton rb_player_series_exo = (RadioButton) alertDialogView.findViewById(R.id.rb_series_exo);
                    RadioButton rb_player_series_vlc = (RadioButton) alertDialogView.findViewById(R.id.rb_series_vlc);

                    // With no stored choice, live TV defaults to the EXO option; any stored value
                    // other than exactly "EXO" checks the VLC button.
                    if (prefs.contains("whichplayer_tv")) {
                        if (prefs.getString("whichplayer_tv", null).equals("EXO")) {
                            rb_player_tv_exo.setChecked(true);

                        } else {
                            rb_player_tv_vlc.setChecked(true);
                        }
                    } else {
                        rb_player_tv_exo.setChecked(true);
                    }

                    // VOD follows the same rule as live TV: EXO when the key is absent, VLC for
                    // any stored value other than "EXO".
                    if (prefs.contains("whichplayer_vod")) {
                        if (prefs.getString("whichplayer_vod", null).equals("EXO")) {
                            rb_player_vod_exo.setChecked(true);

                        } else {
                            rb_player_vod_vlc.setChecked(true);
                        }
                    } else {
                        rb_player_vod_exo.setChecked(true);
                    }

                    if (prefs.contains("whichplayer_series")) {
                        if (prefs.getString("whichplayer_series", null).equals("EXO")) {
                            rb_player_series_exo.setChecked(true);

                        } else {
                            rb_player_series_vlc.setChecked(true);
                        }
                    } else {
                        // Series default to VLC when nothing is stored, unlike live TV and VOD,
                        // which default to EXO.
                        rb_player_series_vlc.setChecked(true);
                    }

                    // The initial checks are set before these listeners are attached, so filling
                    // in the saved choices does not trigger them.
                    rbg_tv.setOnCheckedChangeListener(new TvPlayerCheckedChangeListener(SettingsMenuActivity.this, alertDialogView));
                    rbg_vod.setOnCheckedChangeListener(new VodPlayerCheckedChangeListener(SettingsMenuActivity.this, alertDialogView));
                    rbg_series.setOnCheckedChangeListener(new SeriesPlayerCheckedChangeListener(SettingsMenuActivity.this, alertDialogView));

                    Button btnOk = (Button) alertDialogView.findViewById(R.id.btn_select_player_ok);
                    btnOk.setText(R.string.xc_ok);
                    btnOk.setOnClickListener(new PlayerSelectOkClickListener(SettingsMenuActivity.this, alertDialog));
                    alertDialog.show();
                } else if (menuLabels[position].equals("STREAM TYPE")) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View alertDialogView = inflater.inflate(R.layout.xciptv_dialog_select_stream_type, null);
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
                    alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCancelable(false);
                    alertDialog.setView(alertDialogView);

                    TextView playerSelected = (TextView) alertDialogView.findViewById(R.id.txt_player_selected);
                    TextView titleStreamType = (TextView) alertDialogView.findViewById(R.id.txt_title);
                    titleStreamType.setText(context.getString(R.string.xc_select) + " Stream Type");

                    // The "streamFormat" key must be stored; exactly "ts" shows the MPEG-TS label,
                    // and any other value shows the HLS label.
                    if (prefs.getString("streamFormat", null).equals("ts")) {
                        playerSelected.setText(context.getString(R.string.xc_selected_mpegts));

                    } else {
                        playerSelected.setText(context.getString(R.string.xc_selected_hls));
                    }

                    Button btnTs = (Button) alertDialogView.findViewById(R.id.btn_stream_type_ts);
                    btnTs.setText(context.getString(R.string.xc_select) + " MPEGTS");
                    // The TS and HLS listeners both receive the status text view, so they can
                    // update it while the dialog stays open.
                    btnTs.setOnClickListener(new StreamTypeTsClickListener(SettingsMenuActivity.this, alertDialog, playerSelected));

                    Button btnHls = (Button) alertDialogView.findViewById(R.id.btn_stream_type_hls);
                    btnHls.setText(context.getString(R.string.xc_select) + " HLS");
                    btnHls.setOnClickListener(new StreamTypeHlsClickListener(SettingsMenuActivity.this, alertDialog, playerSelected));

                    Button btnCancel = (Button) alertDialogView.findViewById(R.id.btn_stream_type_cancel);
                    btnCancel.setText(context.getString(R.string.xc_cancel_str));
                    btnCancel.setOnClickListener(new StreamTypeCancelClickListener(SettingsMenuActivity.this, alertDialog));
                    alertDialog.show();
                } else if (menuLabels[position].equals(context.getString(R.string.xc_video_size))) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View alertDialogView = inflater.inflate(R.layout.xciptv_dialog_video_size, null);
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    // This and the later dialogs use 0x99000000, black at alpha 153 of 255, about
                    // 60 percent opaque, which is darker than the APP, account and player dialogs.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
                    alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCancelable(false);
                    alertDialog.setView(alertDialogView);

                    Button btnFill = (Button) alertDialogView.findViewById(R.id.btn_fill_set);
                    Button btnFit = (Button) alertDialogView.findViewById(R.id.btn_fit_set);
                    Button btnHeight = (Button) alertDialogView.findViewById(R.id.btn_height_set);
                    Button btnWidth = (Button) alertDialogView.findViewById(R.id.btn_width_set);
                    Button btnZoom = (Button) alertDialogView.findViewById(R.id.btn_zoom_set);

                    String video_size = "";
                    String resizeMode;
                    // With no stored mode the dialog treats the setting as "RESIZE_MODE_FILL".
                    if (prefs.contains("video_resize")) {
                        resizeMode = prefs.getString("video_resize", null);
                    } else {
                        resizeMode = "RESIZE_MODE_FILL";
                    }

                    // Maps the stored mode name to a short key; a value matching none of the five
                    // names leaves video_size empty.
                    if (resizeMode.equals("RESIZE_MODE_FILL")) {
                        video_size = "FILL";
                    } else if (resizeMode.equals("RESIZE_MODE_FIT")) {
                        video_size = "FIT";
                    } else if (resizeMode.equals("RESIZE_MODE_FIXED_WIDTH")) {
                        video_size = "WIDTH";
                    } else if (resizeMode.equals("RESIZE_MODE_FIXED_HEIGHT")) {
                        video_size = "HEIGHT";
                    } else if (resizeMode.equals("RESIZE_MODE_ZOOM")) {
                        video_size = "ZOOM";
                    }

                    // The current mode gets a "* " prefix on its button; when video_size is empty
                    // no branch runs and all five buttons keep their layout texts.
                    if (video_size.equals("FILL")) {
                        btnFill.setText("* " + context.getString(R.string.xc_fill));
                        btnFit.setText(context.getString(R.string.xc_fit));
                        btnHeight.setText(context.getString(R.string.xc_height));
                        btnWidth.setText(context.getString(R.string.xc_width));
                        btnZoom.setText(context.getString(R.string.xc_zoom));

                    } else if (video_size.equals("FIT")) {
                        btnFill.setText(context.getString(R.string.xc_fill));
                        btnFit.setText("* " + context.getString(R.string.xc_fit));
                        btnHeight.setText(context.getString(R.string.xc_height));
                        btnWidth.setText(context.getString(R.string.xc_width));
                        btnZoom.setText(context.getString(R.string.xc_zoom));

                    } else if (video_size.equals("HEIGHT")) {
                        btnFill.setText(context.getString(R.string.xc_fill));
                        btnFit.setText(context.getString(R.string.xc_fit));
                        btnHeight.setText("* " + context.getString(R.string.xc_height));
                        btnWidth.setText(context.getString(R.string.xc_width));
                        btnZoom.setText(context.getString(R.string.xc_zoom));

                    } else if (video_size.equals("WIDTH")) {
                        btnFill.setText(context.getString(R.string.xc_fill));
                        btnFit.setText(context.getString(R.string.xc_fit));
                        btnHeight.setText(context.getString(R.string.xc_height));
                        btnWidth.setText("* " + context.getString(R.string.xc_width));
                        btnZoom.setText(context.getString(R.string.xc_zoom));

                    } else if (video_size.equals("ZOOM")) {
                        btnFill.setText(context.getString(R.string.xc_fill));
                        btnFit.setText(context.getString(R.string.xc_fit));
                        btnHeight.setText(context.getString(R.string.xc_height));
                        btnWidth.setText(context.getString(R.string.xc_width));
                        btnZoom.setText("* " + context.getString(R.string.xc_zoom));
                    }

                    // Each size button has its own listener class, and each is given this activity
                    // and the dialog.
                    btnFill.setOnClickListener(new VideoSizeFillClickListener(SettingsMenuActivity.this, alertDialog));
                    btnFit.setOnClickListener(new VideoSizeFitClickListener(SettingsMenuActivity.this, alertDialog));
                    btnWidth.setOnClickListener(new VideoSizeWidthClickListener(SettingsMenuActivity.this, alertDialog));
                    btnHeight.setOnClickListener(new VideoSizeHeightClickListener(SettingsMenuActivity.this, alertDialog));
                    btnZoom.setOnClickListener(new VideoSizeZoomClickListener(SettingsMenuActivity.this, alertDialog));

                    alertDialog.show();
                } else if (menuLabels[position].equals(context.getString(R.string.xc_parental))) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View alertDialogView = inflater.inflate(R.layout.xciptv_dialog_password, null);
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
                    alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCancelable(false);
                    alertDialog.setView(alertDialogView);

                    EditText edParentalPassword = (EditText) alertDialogView.findViewById(R.id.ed_password);
                    TextView txtCode = (TextView) alertDialogView.findViewById(R.id.txt_code);
                    // The reset code is read from "parental_recovery", which the end of onCreate
                    // stores on first run before any click can arrive, so the dialog always has a
                    // code to show.
                    txtCode.setText("Default Password is 0000. To reset password contact support with reset code: " + prefs.getString("parental_recovery", null));

                    Button btnPwOk = (Button) alertDialogView.findViewById(R.id.btn_parental_password_ok);
                    // The listener gets the password field and the dialog, so the entered text is
                    // read only when OK is pressed.
                    btnPwOk.setOnClickListener(new ParentalPasswordOkClickListener(SettingsMenuActivity.this, edParentalPassword, alertDialog));
                    alertDialog.show();

                } else if (menuLabels[position].equals(context.getString(R.string.xc_update_contents))) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View alertDialogView = inflater.inflate(R.layout.xciptv_dialog_download_content, null);
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
                    alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCancelable(false);
                    alertDialog.setView(alertDialogView);

                    Button btnTvPlusVideos = (Button) alertDialogView.findViewById(R.id.btn_download_content_tv_vod_series);
                    btnTvPlusVideos.setText(context.getString(R.string.xc_tv_vod_series));
                    // The two update buttons share the same dialog; each listener gets it so it
                    // can close it.
                    btnTvPlusVideos.setOnClickListener(new UpdateTvVodSeriesClickListener(SettingsMenuActivity.this, alertDialog));

                    Button btnAllContent = (Button) alertDialogView.findViewById(R.id.btn_download_content_all);
                    btnAllContent.setText(context.getString(R.string.xc_update_all));
                    btnAllContent.setOnClickListener(new UpdateAllClickListener(SettingsMenuActivity.this, alertDialog));

                    Button btnCancel = (Button) alertDialogView.findViewById(R.id.btn_download_content_cancel);
                    btnCancel.setText(context.getString(R.string.xc_cancel_str));
                    btnCancel.setOnClickListener(new UpdateCancelClickListener(SettingsMenuActivity.this, alertDialog));
                    alertDialog.show();

                } else if (menuLabels[position].equals(context.getString(R.string.xc_epg_time_shift))) {

                    // The minute value is read only when an hour value is stored; with no
                    // "timeShiftHR", both parts reset to 0 even if "timeShiftMin" exists.
                    if (prefs.contains("timeShiftHR")) {
                        timeShiftHours = prefs.getString("timeShiftHR", null);
                        // The stored text must be a plain integer; a value like "1.5" makes
                        // Integer.parseInt throw NumberFormatException.
                        timeShiftHourValue = Integer.parseInt(timeShiftHours);

                        if (prefs.contains("timeShiftMin")) {
                            timeShiftMinutes = prefs.getString("timeShiftMin", null);
                            timeShiftMinuteValue = Integer.parseInt(timeShiftMinutes);
                        } else {
                            timeShiftMinutes = "0";
                            timeShiftMinuteValue = Integer.parseInt(timeShiftMinutes);
                        }

                    } else {
                        timeShiftHours = "0";
                        timeShiftHourValue = Integer.parseInt(timeShiftHours);
                        timeShiftMinutes = "0";
                        timeShiftMinuteValue = Integer.parseInt(timeShiftMinutes);
                    }

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View alertDialogView = inflater.inflate(R.layout.xciptv_dialog_epg_timeshift, null);
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
                    alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCancelable(false);
                    alertDialog.setView(alertDialogView);

                    TextView tvTimeShiftMain = (TextView) alertDialogView.findViewById(R.id.txt_player_selected);

                    TextView tvTimeShift = (TextView) alertDialogView.findViewById(R.id.txt_title);
                    // Formats the shift as hours and absolute minutes; stored values "-3" and
                    // "-30" show "-3 Hr 30 Min", and no stored shift shows "0 Hr 0 Min".
                    tvTimeShift.setText(String.valueOf((int) timeShiftHourValue) + " Hr " + String.valueOf(Math.abs((int) timeShiftMinuteValue)) + " Min");

                    Button btnEpgAuto = (Button) alertDialogView.findViewById(R.id.btn_auto);
                    // The auto, minus and add listeners get this activity and the title view, so
                    // they can read and change the public time-shift fields and redraw the title.
                    btnEpgAuto.setOnClickListener(new EpgTimeShiftAutoClickListener(SettingsMenuActivity.this, tvTimeShift));

                    Button btnEpgMinus = (Button) alertDialogView.findViewById(R.id.btn_minus);
                    btnEpgMinus.setOnClickListener(new EpgTimeShiftMinusClickListener(SettingsMenuActivity.this, tvTimeShift));

                    Button btnEpgAdd = (Button) alertDialogView.findViewById(R.id.btn_add);
                    btnEpgAdd.setOnClickListener(new EpgTimeShiftAddClickListener(SettingsMenuActivity.this, tvTimeShift));

                    Button btnEpgCancel = (Button) alertDialogView.findViewById(R.id.btn_close);
                    // Only the close listener receives the dialog, so only that button can dismiss
                    // it.
                    btnEpgCancel.setOnClickListener(new EpgTimeShiftCloseClickListener(SettingsMenuActivity.this, alertDialog));
                    alertDialog.show();

                } else if (menuLabels[position].equals(context.getString(R.string.xc_speed_test))) {
                    // Speed test and other settings open as separate activities on top of this
                    // one, which stays in the back stack.
                    Intent i_st = new Intent(SettingsMenuActivity.this, SpeedTestActivity.class);
                    startActivity(i_st);
                } else if (menuLabels[position].equals(context.getString(R.string.xc_support))) {

                    // Email and phone are joined with a newline; a missing key appears as the text
                    // "null", because Java string concatenation writes null that way.
                    String supportData = prefs.getString("support_email", null) + "\n" + prefs.getString("support_phone", null);
                    showInfoDialog(SettingsMenuActivity.this, supportData);

                } else if (menuLabels[position].equals(context.getString(R.string.xc_other_settings))) {
                    Intent i_other = new Intent(SettingsMenuActivity.this, OtherSettingsActivity.class);
                    startActivity(i_other);
                } else if (menuLabels[position].equals(context.getString(R.string.xc_signout))) {
                    // Sign-out goes through a confirmation prompt rather than leaving at once.
                    showSignOutConfirmation();

                }

            }
        });

        //store parental password recoverykey once
        if (!prefs.contains("parental_recovery")) {
            // The recovery code draws from this 32-character literal, giving 32 to the power 5, or
            // 33,554,432, possible five-character codes.
            char[] chars = "ABCDEF2GHJKL345MNPQR678STUVWXYZ9".toCharArray();
            StringBuilder sb = new StringBuilder();
            // SecureRandom picks each character independently; nextInt(chars.length) returns 0 to
            // 31, which always falls inside the array.
            Random random = new SecureRandom();
            for (int i = 0; i < 5; i++) {
                char c = chars[random.nextInt(chars.length)];
                sb.append(c);
            }
            String rdc = sb.toString();
            // The code is written once and then kept, because this block runs only while
            // "parental_recovery" is absent, so later launches show the same code.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("parental_recovery", rdc);
            editor.apply();
            editor.commit();
            Log.d("XCIPTV_TAG","----Parental Recovery Key stored----");
        }

    }


    /**
     * Static helper that shows a one-button message dialog inside the given activity, using that
     * activity's context field for inflating and building the dialog.
     */
    public static void showInfoDialog(SettingsMenuActivity context, String text) {

        LayoutInflater inflater = LayoutInflater.from(context.context);
        View dialogLayout = inflater.inflate(R.layout.xcip_dialog_single_btn, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context.context).create();
        // Uses the same 60 percent black backdrop, no title and non-cancelable setup as the larger
        // dialogs, so OK is the only way to close it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogLayout);

        TextView txt_info = (TextView) dialogLayout.findViewById(R.id.txt_title_xd);
        // The text is shown exactly as passed, including line breaks, so the support dialog's
        // newline puts the phone on its own line.
        txt_info.setText(text);

        Button btnOk = (Button) dialogLayout.findViewById(R.id.button_yes);
        btnOk.setText(context.getString(R.string.xc_ok));
        // The OK listener gets both the activity and this dialog, so it can dismiss the exact
        // instance created here.
        btnOk.setOnClickListener(new InfoDialogOkClickListener(context, alertDialog));

        alertDialog.show();
    }


}
