/*
 * Opens AnswerActivity for a tapped row in ZixunFragment's question list, passing the problem id,
 * name and description found at that position in fragment.mQAInfos. ZixunCallback sets that list
 * and the question adapter from the same data, which keeps positions aligned.
 */
package com.pelratro.futurespace.fragment.Collection;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelratro.futurespace.activity.AnswerActivity;

class QaItemClickListener implements AdapterView.OnItemClickListener {
    final ZixunFragment fragment;

    QaItemClickListener(ZixunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent1 = new Intent(fragment.getActivity(), AnswerActivity.class);
        intent1.putExtra("problemId", fragment.mQAInfos.get(position).getProblemId());
        intent1.putExtra("questionTitle", fragment.mQAInfos.get(position).getProblemName());
        intent1.putExtra("questionDesc", fragment.mQAInfos.get(position).getProblemDesc());
        fragment.startActivity(intent1);
    }
}
