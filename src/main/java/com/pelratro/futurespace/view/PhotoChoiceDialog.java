/*
 * Shows a dialog with cancel, camera and photo buttons and reports each click to one
 * OnChoiceListener as the clicked view's id, leaving what each button does to the caller. The
 * buttons are looked up in onCreate from view_userdialog, so they exist only once the dialog has
 * been shown; touching outside cancels it.
 */
package com.pelratro.futurespace.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pelratro.futurespace.R;

/**
 * 选择取消、拍照或相册的对话框
 */
public class PhotoChoiceDialog extends AlertDialog implements View.OnClickListener{

    private Button cancelBtn;
    private Button cameraBtn;
    private Button photoBtn;
    private RelativeLayout buttonLayout;

    private OnChoiceListener listener;


    public PhotoChoiceDialog(Context context) {
        super(context);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Set this before the dialog is shown, because onClick calls the listener without a null
     * check.
     */
    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_userdialog);

        cancelBtn = (Button) this.findViewById(R.id.PhotoDiaLog_CanelBtn);
        cameraBtn = (Button) this.findViewById(R.id.PhotoDiaLog_Camera_Btn);
        photoBtn = (Button) this.findViewById(R.id.PhotoDiaLog_Photo_Btn);
        buttonLayout = (RelativeLayout) this.findViewById(R.id.PhotoDiaLog_Relative);

        cancelBtn.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);
        photoBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int v = view.getId();
        listener.onChoice(v);
    }

    public interface OnChoiceListener{
        void onChoice(int v);
    }
}
