/*
 * Opens a collected news item tapped in ZixunFragment's news list, choosing the screen from the
 * item's type. The row position indexes fragment.itemInfos directly, the same list ZixunCallback
 * gave the news adapter, and the fragment starts the chosen activity.
 */
package com.pelratro.futurespace.fragment.Collection;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelratro.futurespace.activity.VideoActivity;
import com.pelratro.futurespace.activity.WebActivity;

class ZixunItemClickListener implements AdapterView.OnItemClickListener {
    final ZixunFragment fragment;

    ZixunItemClickListener(ZixunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a type equal to "1" opens VideoActivity with the full set of video fields. Every
        // other value goes to WebActivity with just the id and newsType.
        if (fragment.itemInfos.get(position).getType().equals("1")){
            Intent intent = new Intent(fragment.getActivity(), VideoActivity.class);
            intent.putExtra("id",fragment.itemInfos.get(position).getId());
            intent.putExtra("title",fragment.itemInfos.get(position).getTitle());
            intent.putExtra("time",fragment.itemInfos.get(position).getTime());
            intent.putExtra("source",fragment.itemInfos.get(position).getSource());
            intent.putExtra("videoPath",fragment.itemInfos.get(position).getVideoPath());
            intent.putExtra("videoSize",fragment.itemInfos.get(position).getVideoSize());
            intent.putExtra("read",fragment.itemInfos.get(position).getRead());
            fragment.startActivity(intent);
        }else {
            Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
            intent.putExtra("id",fragment.itemInfos.get(position).getId());
            intent.putExtra("newsType",fragment.itemInfos.get(position).getNewsType());
            fragment.startActivity(intent);
        }
    }
}
