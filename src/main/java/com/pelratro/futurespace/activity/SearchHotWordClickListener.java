/*
 * Reacts to a view in the hot word list by recording that word in the search history, showing the
 * history section and opening ResultActivity with the word as searchStr.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.bean.HotWordInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

//搜索访问结果
class SearchHotWordClickListener implements OnItemViewListener
{
  final SearchActivity activity;

  SearchHotWordClickListener(SearchActivity searchActivity) {
    activity = searchActivity;
  }

  @Override
  public void onViewAttached(View view) {
    // The adapter position of the view selects the entry in mHotWordInfos, so that list must match
    // the RecyclerView's order.
    int position = activity.hotRecyclerView.getChildAdapterPosition(view);
    // History is saved before the result screen starts, so the word is already in historyWords
    // when the user returns.
    activity.saveHistory(activity.historyWords, ((HotWordInfo) activity.mHotWordInfos.get(position)).getName());
    activity.historyLayout.setVisibility(View.VISIBLE);
    activity.historyAdapter.aiQ();
    Intent intent = new Intent(activity, ResultActivity.class);
    intent.putExtra("searchStr", ((HotWordInfo) activity.mHotWordInfos.get(position)).getName());
    activity.startActivity(intent);
  }

  @Override
  public void onViewDetached(View view) {}

  @Override
  public void onViewPositionChanged(View view, int position) {}
}
