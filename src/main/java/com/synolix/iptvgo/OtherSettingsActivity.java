package com.synolix.iptvgo;

import android.app.Activity;
import android.os.Bundle;

/**
 * The other settings screen; it shows its title.
 */
public class OtherSettingsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_settings);
    }
}
