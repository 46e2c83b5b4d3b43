/*
 * Opens WebActivity for one related entry from the exhibit's xgtj list. The tapped position picks
 * the entry, and its id, news type, ups, content and picture are passed as intent extras for the
 * web screen. The attach and detach callbacks do nothing.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.WebActivity;
import com.pelratro.futurespace.model.OnItemViewListener;

class ExhibitItemClickListener implements OnItemViewListener {
    final ExhibitCallback outer;

    ExhibitItemClickListener(ExhibitCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void onViewDetached(View view) {
    }

    @Override
    public void onViewPositionChanged(View view, int position) {
        Intent intent = new Intent(outer.activity, WebActivity.class);
        // position is used directly as an index into xgtj. It comes from the adapter that was
        // built on that list in ExhibitCallback.
        intent.putExtra("id", outer.activity.exhibitInfo.getXgtj().get(position).getId());
        intent.putExtra("newsType", outer.activity.exhibitInfo.getXgtj().get(position).getNewsType());
        intent.putExtra("ups", outer.activity.exhibitInfo.getXgtj().get(position).getUps());
        intent.putExtra("content", outer.activity.exhibitInfo.getXgtj().get(position).getContent());
        intent.putExtra("pic", outer.activity.exhibitInfo.getXgtj().get(position).getPic());
        outer.activity.startActivity(intent);
    }
}
