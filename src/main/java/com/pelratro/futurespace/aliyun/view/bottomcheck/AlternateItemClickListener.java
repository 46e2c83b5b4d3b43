/*
 * Handles a click on one list row by passing the builder's dialog, the clicked view, the bound
 * position and that row's tag to the builder's item listener.
 */
package com.pelratro.futurespace.aliyun.view.bottomcheck;

import android.view.View;

class AlternateItemClickListener implements View.OnClickListener {

    final AlternateBottomCheckDialog.AlternateBuilder.AlternateListAdapter adapter;
    final int position;

    AlternateItemClickListener(AlternateBottomCheckDialog.AlternateBuilder.AlternateListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // The builder's dialog and items are read at click time rather than at bind time.
        adapter.builder.itemClickListener.onItemClick(adapter.builder.dialog,view,position,adapter.builder.items.get(position).tag);
    }


}
