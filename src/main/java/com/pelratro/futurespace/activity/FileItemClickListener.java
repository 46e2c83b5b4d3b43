/*
 * Opens an attached file from the details page. When an item view reports attachment, its adapter
 * position in fileRecycler selects the matching FileInfo from detailsInfo, and X5Activity is
 * started with that file's name and path. The detach and position-change callbacks do nothing.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.bean.FileInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

class FileItemClickListener implements OnItemViewListener {
    final WebDetailsCallback owner;

    @Override
    public void onViewDetached(View view) {
    }

    @Override
    public void onViewPositionChanged(View view, int i) {
    }

    FileItemClickListener(WebDetailsCallback webdetailscallback) {
        owner = webdetailscallback;
    }

    @Override
    public void onViewAttached(View view) {
        // The position indexes detailsInfo.getFile(), the same list the FileAdapter was built from
        // in WebDetailsCallback.
        int position = owner.activity.fileRecycler.getChildAdapterPosition(view);
        Intent intent = new Intent(owner.activity, X5Activity.class);
        intent.putExtra("fileName", ((FileInfo) owner.activity.detailsInfo.getFile().get(position)).getFileName());
        intent.putExtra("filePath", ((FileInfo) owner.activity.detailsInfo.getFile().get(position)).getFilePath());
        owner.activity.startActivity(intent);
    }
}
