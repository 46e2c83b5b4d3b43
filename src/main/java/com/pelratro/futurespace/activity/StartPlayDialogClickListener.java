/*
 * Shows the start-play confirmation dialog over LiveActivity. Its confirm button gets a
 * StartPlayConfirmClickListener holding this dialog, so the reply callback can dismiss it.
 */
package com.pelratro.futurespace.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelratro.futurespace.R;

class StartPlayDialogClickListener implements View.OnClickListener {

    final LiveActivity liveActivity;

    StartPlayDialogClickListener(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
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
        // The content is set after show() because AlertDialog lays out its own content while
        // showing, which would replace an earlier view.
        dialog.setContentView(dialogContent);
        sure.setOnClickListener(new StartPlayConfirmClickListener(this, dialog));
    }
}
