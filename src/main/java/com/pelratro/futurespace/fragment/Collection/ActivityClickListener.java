/*
 * Opens the details screen for a tapped row in the collected-activities list. ActivityListCallback
 * builds this listener with the same list it gives the adapter, so a row position indexes straight
 * into that list. The fragment held by the callback supplies the context and starts the screen.
 * The attach and detach hooks do nothing.
 */
package com.pelratro.futurespace.fragment.Collection;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.museum.ActivityDetailsActivity;
import com.pelratro.futurespace.bean.CollectBean.ActivityBean;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

class ActivityClickListener implements OnItemViewListener {
    final ActivityListCallback outer;
    /**
     * Raw list whose elements are cast to ActivityBean.DataBean on each read, so an element of any
     * other type fails with ClassCastException.
     */
    final List activities;

    ActivityClickListener(ActivityListCallback outer, List activities) {
        this.outer = outer;
        this.activities = activities;
    }

    @Override
    public void onViewPositionChanged(View view, int position) {
        // Every extra below is read from the element at the tapped position.
        Intent intent = new Intent(outer.fragment.getActivity(), ActivityDetailsActivity.class);
        intent.putExtra("activityId", ((ActivityBean.DataBean) activities.get(position)).getId());
        intent.putExtra("activityStatus", ((ActivityBean.DataBean) activities.get(position)).getStatus());
        intent.putExtra("activityTitle", ((ActivityBean.DataBean) activities.get(position)).getTitle());
        intent.putExtra("activityStart", ((ActivityBean.DataBean) activities.get(position)).getStartDateAll());
        intent.putExtra("activityEnd", ((ActivityBean.DataBean) activities.get(position)).getEndDateAll());
        outer.fragment.startActivity(intent);
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onViewDetached(View view) {

    }
}
