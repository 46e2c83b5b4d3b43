/*
 * Opens ExhibitActivity for a tapped row in the collected-exhibits list, passing the title, id,
 * images and area name of the element at that position. ExhibitListCallback creates it with the
 * list the adapter displays, and the fragment reached through that callback starts the screen. The
 * attach and detach hooks are empty.
 */
package com.pelratro.futurespace.fragment.Collection;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.museum.ExhibitActivity;
import com.pelratro.futurespace.bean.CollectBean.ExhibisBean;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

class ExhibitClickListener implements OnItemViewListener {
    final ExhibitListCallback outer;
    /**
     * Raw list cast to ExhibisBean.DataBean on each read; its order must match the adapter's rows.
     */
    final List exhibits;

    ExhibitClickListener(ExhibitListCallback outer, List exhibits) {
        this.outer = outer;
        this.exhibits = exhibits;
    }

    @Override
    public void onViewPositionChanged(View view, int position) {
        // The extra key for the id is spelled "exhibitisId", and the receiving screen must read
        // that exact key.
        Intent intent = new Intent(outer.fragment.getActivity(), ExhibitActivity.class);
        intent.putExtra("exhibitTitle", ((ExhibisBean.DataBean) exhibits.get(position)).getTitle());
        intent.putExtra("exhibitisId", ((ExhibisBean.DataBean) exhibits.get(position)).getId());
        intent.putExtra("exhibitImg", ((ExhibisBean.DataBean) exhibits.get(position)).getImgs());
        intent.putExtra("exhibitArea", ((ExhibisBean.DataBean) exhibits.get(position)).getAreaName());
        outer.fragment.startActivity(intent);
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onViewDetached(View view) {

    }
}
