/*
 * Measures download speed once per create. A worker thread times a full download of
 * Config.speedTestUrl, then posts either a Mbps figure or the error text to txt_speed on the UI
 * thread.
 */
package com.synolix.iptvgo.speedtest;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.synolix.iptvgo.R;
import com.synolix.iptvgo.util.Config;

import java.io.IOException;
import java.util.Locale;

import app.iptv.core.data.AuthenticationApiCall;

/**
 * Downloads Config.speedTestUrl off the main thread and shows the speed in Mbps.
 */
public class SpeedTestActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        final TextView txtSpeed = (TextView) findViewById(R.id.txt_speed);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    long start = System.nanoTime();
                    int bytes = AuthenticationApiCall.download(Config.speedTestUrl).length;
                    // Converts elapsed nanoseconds to seconds. The time covers opening the
                    // connection as well as reading the body.
                    double seconds = (System.nanoTime() - start) / 1e9;
                    // Bits per second divided by a million. For example, 5,000,000 bytes in 4 s
                    // gives 40,000,000 bits / 4 / 1e6 = 10.00 Mbps. Locale.US keeps a dot as the
                    // decimal mark.
                    result = String.format(Locale.US, "%.2f Mbps", bytes * 8 / seconds / 1e6);
                } catch (IOException e) {
                    result = "Speed test failed: " + e.getMessage();
                }
                final String text = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        txtSpeed.setText(text);
                    }
                });
            }
        }).start();
    }
}
