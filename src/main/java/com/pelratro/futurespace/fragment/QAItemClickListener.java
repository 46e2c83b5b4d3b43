package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.pelratro.futurespace.activity.AnswerActivity;

/**
 * Opens AnswerActivity for the tapped question and passes its id, title and description as extras.
 */
class QAItemClickListener implements AdapterView.OnItemClickListener {
    final QAFragment qaFragment;

    QAItemClickListener(QAFragment qaFragment) {
        this.qaFragment = qaFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("QAFragment", "onItemClick: " + position);
        Intent intent = new Intent(qaFragment.getActivity(), AnswerActivity.class);
        // position indexes mQAInfos directly, so that list must hold the same items, in the same
        // order, as the adapter's rows.
        intent.putExtra("problemId", qaFragment.mQAInfos.get(position).getProblemId());
        intent.putExtra("questionTitle", qaFragment.mQAInfos.get(position).getProblemName());
        intent.putExtra("questionDesc", qaFragment.mQAInfos.get(position).getProblemDesc());
        qaFragment.startActivity(intent);
    }
}
