/*
 * Disables a button-like TextView and counts it down over 60 one-second ticks, then re-enables it
 * with the text it had when the helper was built; cancel stops the timer and restores it at once.
 */
package com.melvetix.common.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts a code button down from 60 s: disabled meanwhile, showing the seconds left, then
 * enabled again with its own text.
 */
public class CountDownButtonHelper {

    private final TextView button;
    private final CharSequence text;
    private final CountDownTimer timer;

    public CountDownButtonHelper(TextView button) {
        this.button = button;
        this.text = button.getText();
        this.timer = new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so a tick with 59001 ms left shows (59001 + 999) / 1000 = 60 s.
                CountDownButtonHelper.this.button.setText((millisUntilFinished + 999) / 1000 + " s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    public void cancel() {
        timer.cancel();
        reset();
    }

    private void reset() {
        button.setEnabled(true);
        button.setText(text);
    }
}
