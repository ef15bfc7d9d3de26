/*
 * Full-screen black page that shows a centred white message from the "gradual" extra, waits the
 * "iriver" extra in milliseconds, then finishes with RESULT_OK. AdManager starts it for a result,
 * and its onActivityResult hook turns that result into showing the loaded ad.
 */
package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressWarnings("all")
public class AdWaitActivity extends Activity {
    SharedPreferences preferences;
    long waitMillis;
    String message, resultKey;
    Bundle extras;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // Without extras the wait is 0, so no timer starts and the page stays until the user
        // leaves it.
        if (extras == null) {
            waitMillis = 0;
            message = "";
        } else {
            waitMillis = extras.getLong("iriver");
            message = extras.getString("gradual");
        }
        preferences = getSharedPreferences("dalajit", MODE_PRIVATE);
        // Names the extra put into the result; AdManager checks only the request and result codes,
        // not this key.
        resultKey = preferences.getString("localized", "");
        SharedPreferences.Editor localEditor = preferences.edit();
        localEditor.putString("audi", preferences.getString("dasharath", "")).apply();
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        TextView messageText = new TextView(this);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeLayoutParams);
        messageText.setText(message);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        messageText.setTextColor(Color.WHITE);
        relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.addView(messageText, relativeLayoutParams);
        setContentView(relativeLayout);
        // Only a positive wait starts the timer; zero or negative leaves the page open with no
        // result sent back.
        if (waitMillis > 0) {
            // The tick interval equals the whole wait, so onTick has nothing to do and onFinish
            // fires once after waitMillis.
            timer = new CountDownTimer(waitMillis, waitMillis) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(resultKey, "");
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // A screen left before its wait ends gives no result later.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
