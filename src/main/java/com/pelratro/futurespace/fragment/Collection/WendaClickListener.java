/*
 * Opens AnswerActivity for a tapped row in the collected-questions list, passing the problem id,
 * name and description of the element at that position. WendaListCallback creates it with the list
 * the adapter was given, and the fragment reached through that callback starts the screen.
 */
package com.pelratro.futurespace.fragment.Collection;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.AnswerActivity;
import com.pelratro.futurespace.bean.CollectBean.WenDaBean;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

class WendaClickListener implements OnItemViewListener {
    final WendaListCallback outer;
    /**
     * Raw list whose elements are cast to WenDaBean.DataBean.MyProblemBean on each read.
     */
    final List problems;

    WendaClickListener(WendaListCallback outer, List problems) {
        this.outer = outer;
        this.problems = problems;
    }

    @Override
    public void onViewPositionChanged(View view, int position) {
        // Uses the same extra keys as QaItemClickListener, so AnswerActivity receives identical
        // data from either list.
        Intent intent = new Intent(outer.fragment.getActivity(), AnswerActivity.class);
        intent.putExtra("problemId", ((WenDaBean.DataBean.MyProblemBean) problems.get(position)).getProblemId());
        intent.putExtra("questionTitle", ((WenDaBean.DataBean.MyProblemBean) problems.get(position)).getProblemName());
        intent.putExtra("questionDesc", ((WenDaBean.DataBean.MyProblemBean) problems.get(position)).getProblemDesc());
        outer.fragment.startActivity(intent);
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onViewDetached(View view) {

    }
}
