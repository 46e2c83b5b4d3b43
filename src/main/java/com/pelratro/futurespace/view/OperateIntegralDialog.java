/*
 * A DialogFragment that shows a centred, dimmed dialog 280dp wide, built from
 * integral_dialog_layout, with an input field and a confirm button. The confirm button gets an
 * IntegralConfirmListener holding this fragment, and inputEdit and listener are package-visible
 * fields. The host registers callbacks through setListener and is told through onDismissed
 * whenever the dialog goes away.
 */
package com.pelratro.futurespace.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.aliyun.utils.DensityUtil;

public class OperateIntegralDialog extends DialogFragment {
    private static final String TAG = "OperateIntegralDialog";

    /**
     * Assigned in onCreateDialog, so it is null before the dialog is first created.
     */
    EditText inputEdit;
    private TextView sureView;
    Dialog mDialog;

    public void setListener(IntegralListener listener) {
        this.listener = listener;
    }

    IntegralListener listener;

    public interface IntegralListener {
        void onSubmit(String text);

        void onDismissed();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Uses the same R.style.SendDialog theme as SendDialog.
        mDialog = new Dialog(getActivity(), R.style.SendDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.integral_dialog_layout, null);
        mDialog.setContentView(view);
        // Tapping outside cancels the dialog, and that also ends in onDismiss.
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        //设置dialog居中
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.alpha = 1f;//设置window背景色透明度，该透明度并非Dialog的透明度
        wlp.dimAmount = 0.5f;
        //设置dialog的宽度为280dp
        wlp.width = DensityUtil.dip2px(getActivity(), 280);
        // The edited attributes only apply once written back. FLAG_DIM_BEHIND is needed for
        // dimAmount 0.5 to darken the screen behind.
        window.setAttributes(wlp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        inputEdit = view.findViewById(R.id.integral_input);
        sureView = view.findViewById(R.id.integral_sure);
        sureView.setOnClickListener(new IntegralConfirmListener(OperateIntegralDialog.this));

        return mDialog;
    }

    /**
     * A dialog recreated by the system has no listener until setListener is called again.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment's own dismiss handling runs first, then the host callback.
        super.onDismiss(dialog);
        Log.e(TAG, "onDismiss: " );
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
