/*
 * Shows the fixed about-us layout and nothing else: it loads no data and handles no clicks.
 */
package com.vallevan.swamyayyappan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
