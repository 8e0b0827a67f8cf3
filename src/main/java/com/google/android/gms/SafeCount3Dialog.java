/*
 * Shows a small white dialog with an optional message above a number that counts 3, 2, 1 and then
 * dismisses the dialog. onStart resets the count and posts the first tick a second later. Each
 * tick lowers the count and then either shows it and posts itself again, or dismisses. onStop
 * removes any pending tick, so a dialog closed early stops counting and one shown again starts
 * from 3.
 */
package com.google.android.gms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a message with the seconds left of a 3 second count, and closes itself when the count
 * ends. The shorter constructors let the user dismiss it early.
 */
public class SafeCount3Dialog extends Dialog {
    private static final int COUNT_SECONDS = 3;

    /**
     * Bound to the main looper, so tick runs on the UI thread, where it can change the views and
     * dismiss.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView countView;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Trace from onStart's 3: at one second the view shows 2, at two seconds 1, and at
            // three seconds the count reaches 0 and the dialog dismisses without ever showing 0.
            secondsLeft--;
            if (secondsLeft <= 0) {
                dismiss();
                return;
            }
            countView.setText(String.valueOf(secondsLeft));
            handler.postDelayed(this, 1000);
        }
    };

    public SafeCount3Dialog(Context context) {
        this(context, null);
    }

    public SafeCount3Dialog(Context context, String message) {
        this(context, message, true);
    }

    public SafeCount3Dialog(Context context, String message, boolean cancelable) {
        super(context);
        // Has to come before setContentView below; the window throws if a feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The one- and two-argument constructors pass true; false makes back and touches outside
        // the dialog do nothing.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        // 16 dp in pixels, truncated: density 2.0 gives 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        // A null or empty message adds no line, which leaves the count view as the only child.
        if (!TextUtils.isEmpty(message)) {
            layout.addView(newText(context, message));
        }
        countView = newText(context, null);
        layout.addView(countView);
        setContentView(layout);
    }

    private static TextView newText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        // The size is in sp, the unit the one-argument setTextSize uses.
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        secondsLeft = COUNT_SECONDS;
        countView.setText(String.valueOf(secondsLeft));
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(tick);
        super.onStop();
    }
}
