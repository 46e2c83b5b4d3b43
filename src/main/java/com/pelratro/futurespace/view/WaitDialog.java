/*
 * Centered wait dialog built entirely in the constructor from dialog_wait. Touches outside do not
 * cancel it, and setText replaces the message in tv_wait_dialog_text at any time after
 * construction.
 */
package com.pelratro.futurespace.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.TextView;

import com.pelratro.futurespace.R;

public class WaitDialog extends Dialog {
    private TextView textView;

    public WaitDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_wait);
        textView = (TextView) findViewById(R.id.tv_wait_dialog_text);
    }

    public void setText(String s) {
        textView.setText(s);
    }
}
