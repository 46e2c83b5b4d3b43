/*
 * Leaves channel selection without saving. It opens MainActivity with "skip" set to true, as
 * SaveChannelClickListener does, and finishes IndexActivity so back does not return here.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.MainActivity;

class SkipToMainClickListener implements View.OnClickListener {

    final IndexActivity indexActivity;

    SkipToMainClickListener(IndexActivity indexActivity) {
        this.indexActivity = indexActivity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(indexActivity, MainActivity.class);
        intent.putExtra("skip", true);
        indexActivity.startActivity(intent);
        indexActivity.finish();
    }
}
