/*
 * A screen with no network work. onCreate reads the two extras once, formats them into the
 * layout's text views and wires the single button.
 */
package com.teltavik.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltavik.app.R;

/** Account-banned screen: shows the reason and the time given in the extras ban_reason and ban_time. */
public final class BanActivity extends AppCompatActivity {
    public static final int SCREEN_ID = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int COMPANION_ID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban);
        String reason = getIntent().getStringExtra("ban_reason");
        String time = getIntent().getStringExtra("ban_time");
        ((TextView) findViewById(R.id.tvBanReason)).setText(getString(R.string.ban_reason_format, reason == null ? "" : reason));
        TextView timeView = findViewById(R.id.tvBanTime);
        // An empty time (the ban came without one) leaves the line out.
        if (time == null || time.isEmpty()) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setText(getString(R.string.ban_time_format, time));
        }
        // finishAffinity closes this activity together with those below it in the same task, so
        // leaving the ban screen does not return into the app.
        findViewById(R.id.btnBanExit).setOnClickListener(v -> finishAffinity());
    }
}
