/*
 * Opens AnswerActivity for a tapped question row, passing the problem id, name and description
 * from QAFragment's mQAInfos.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.pelratro.futurespace.activity.AnswerActivity;

class QAItemClickListener implements AdapterView.OnItemClickListener {
    final QAFragment qaFragment;

    QAItemClickListener(QAFragment qaFragment) {
        this.qaFragment = qaFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The logged position counts the header row, so it is one more than the list index; a tap
        // at position 3 reads mQAInfos.get(2).
        Log.e("QAFragment", "onItemClick: " + position);
        Intent intent = new Intent(qaFragment.getActivity(), AnswerActivity.class);
        // The pull list's loading header is row 0, so row position - 1 is mQAInfos' index.
        intent.putExtra("problemId", qaFragment.mQAInfos.get(position - 1).getProblemId());
        intent.putExtra("questionTitle", qaFragment.mQAInfos.get(position - 1).getProblemName());
        intent.putExtra("questionDesc", qaFragment.mQAInfos.get(position - 1).getProblemDesc());
        qaFragment.startActivity(intent);
    }
}
