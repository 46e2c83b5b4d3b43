/*
 * Shows the start-play dialog layout on LiveActivity. Its confirm button is handed to a
 * StreamConfirmClickListener, which sends the stored userId as the uuid of the restart request.
 */
package com.pelratro.futurespace.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelratro.futurespace.R;

class ShareDialogClickListener implements View.OnClickListener {

    final LiveActivity liveActivity;
    final String userId;

    ShareDialogClickListener(LiveActivity liveActivity, String userId) {
        this.liveActivity = liveActivity;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater inflater = LayoutInflater.from(liveActivity);
        View dialogContent = inflater.inflate(R.layout.dialog_start_play, null);
        TextView sure = (TextView) dialogContent.findViewById(R.id.start_play_sure);
        AlertDialog dialog = new AlertDialog.Builder(liveActivity).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The content view is set after show() because AlertDialog installs its own content while
        // showing, which would replace a view set earlier.
        dialog.setContentView(dialogContent);
        sure.setOnClickListener(new StreamConfirmClickListener(this, dialog));
    }
}
