/*
 * A DialogFragment that shows a full-width, dimmed dialog docked at the bottom, built from
 * comment_dialog_layout, with an emoji-filtering input and send and cancel buttons. Click, show
 * and dismiss handling is passed to separate listener classes that receive this fragment. The
 * dismiss listener also gets a Handler for the thread running onCreateDialog. showKeyboard and
 * hideKeyboard are public helpers for raising and lowering the soft keyboard.
 */
package com.pelratro.futurespace.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratro.futurespace.R;

public class SendDialog extends DialogFragment {

    /**
     * A ContainsEmojiEditText, so inserted emoji are undone by its watcher. It is assigned in
     * onCreateDialog.
     */
    ContainsEmojiEditText inputEdit;
    private TextView sendView;
    private TextView cancelView;
    Dialog mDialog;
    /**
     * Called from onDismiss rather than set on the Dialog, because DialogFragment registers itself
     * as the dialog's dismiss listener.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    SendListener listener;

    public interface SendListener {
        void onSend(String text);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        mDialog = new Dialog(getActivity(), R.style.SendDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.comment_dialog_layout, null);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        //设置dialog在底部
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.alpha = 1f;//设置window背景色透明度，该透明度并非Dialog的透明度
        wlp.dimAmount = 0.5f;
        //设置dialog的宽度为当前手机屏幕的宽度
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        // The cast fails at runtime if the layout's comment_input is not a ContainsEmojiEditText.
        inputEdit = (ContainsEmojiEditText) view.findViewById(R.id.comment_input);
        sendView = (TextView) view.findViewById(R.id.comment_send);
        cancelView = (TextView) view.findViewById(R.id.comment_cancel);
        sendView.setOnClickListener(new  SendConfirmListener(SendDialog.this));
        cancelView.setOnClickListener(new SendCancelListener(SendDialog.this));
        // A Handler made with no arguments binds to the current thread's Looper, here the one
        // running onCreateDialog.
        Handler handler = new Handler();
        dismissListener = new SendDismissListener(SendDialog.this,handler);
        // DialogFragment does not replace the dialog's show listener, so this one stays in effect.
        mDialog.setOnShowListener(new SendShowListener(SendDialog.this));
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Null until onCreateDialog has run, so a dismissal before then skips the listener.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
    /**
     * 显示Keyboard。
     * @param mEditText
     */
    public void showKeyboard(EditText mEditText) {
        // Making the field focusable in touch mode lets requestFocus succeed while the user is
        // touching the screen.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for a normal show; the input method may ignore the request if the field is
        // not focused or attached.
        imm.showSoftInput(mEditText, 0);
    }

    public void hideKeyboard() {
        try {
            // getActivity() or getCurrentFocus() may return null; the resulting
            // NullPointerException is swallowed, so the call does nothing then.
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) { }

    }
}
