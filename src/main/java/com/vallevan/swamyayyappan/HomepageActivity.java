/*
 * Shows the home layout and wires its two buttons so that each starts its screen through an
 * explicit Intent, which leaves the home screen on the back stack underneath.
 */
package com.vallevan.swamyayyappan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

// The launcher: opens the gurusamy, travels and temples screen or the doctors screen.
public class HomepageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        // The buttons are looked up only after setContentView, because before it they do not exist
        // and the listener calls would throw.
        findViewById(R.id.prebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomepageActivity.this, PreBookActivity.class));
            }
        });
        findViewById(R.id.tourists).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomepageActivity.this, TouristsActivity.class));
            }
        });
    }
}
