/*
 * Opens ExhibitActivity for a tapped museum item and passes its title, id, images and area name as
 * extras; attach and detach events are ignored.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.museum.ExhibitActivity;
import com.pelratro.futurespace.model.OnItemViewListener;

class ScienceMuseumItemClickListener implements OnItemViewListener {

    final ScienceMuseumFragment fragment;

    ScienceMuseumItemClickListener(ScienceMuseumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewPositionChanged(View itemView, int position) {
        //博物馆布局点击事件
        Intent intent = new Intent(fragment.getActivity(), ExhibitActivity.class);
        // position indexes museumInfo.getItem() directly, so it must fall within that list as it
        // is at tap time; each extra reads the same element again.
        intent.putExtra("exhibitTitle", fragment.museumInfo.getItem().get(position).getTitle());
        intent.putExtra("exhibitisId", fragment.museumInfo.getItem().get(position).getId());
        intent.putExtra("exhibitImg", fragment.museumInfo.getItem().get(position).getImgs());
        intent.putExtra("exhibitArea", fragment.museumInfo.getItem().get(position).getAreaName());
        fragment.startActivity(intent);
    }

    @Override
    public void onViewAttached(View itemView) {

    }

    @Override
    public void onViewDetached(View itemView) {

    }

}
