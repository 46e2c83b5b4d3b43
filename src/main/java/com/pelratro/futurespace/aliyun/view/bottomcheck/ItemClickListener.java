/*
 * Forwards a row click to the builder's item listener with the dialog, clicked view, bound
 * position and that row's tag.
 */
package com.pelratro.futurespace.aliyun.view.bottomcheck;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final BottomCheckDialog.Builder.ListAdapter adapter;
    final int position;

    ItemClickListener(BottomCheckDialog.Builder.ListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // Dialog and items are fetched from the builder when clicked, not when bound.
        adapter.builder.itemClickListener.onItemClick(adapter.builder.dialog,view,position,adapter.builder.items.get(position).tag);
    }


}
