/*
 * Starts a new search from a tag in the search screen's flow layout, passing the tag's word to
 * ResultActivity as searchStr.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.bean.HotWordInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class SearchFlowTagClickListener implements TagFlowLayout.OnTagClickListener {
	final SearchActivity activity;

	SearchFlowTagClickListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	@Override
	public boolean onTagClick(View view, int position, FlowLayout parent) {
		Intent intent = new Intent(activity, ResultActivity.class);
		intent.putExtra("searchStr", ((HotWordInfo) activity.historyWords.get(position)).getName());
		activity.startActivity(intent);
		// Returns false, which reports the tag click as not consumed to the flow layout.
		return false;
	}
}
