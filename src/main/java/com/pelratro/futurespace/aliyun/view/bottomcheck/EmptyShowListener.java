/*
 * Show listener set by the builder; onShow is empty, so show() only animates.
 */
package com.pelratro.futurespace.aliyun.view.bottomcheck;

class EmptyShowListener implements BottomCheckDialog.OnShowListener{

    final BottomCheckDialog.Builder builder;

    EmptyShowListener(BottomCheckDialog.Builder builder) {
        this.builder = builder;

    }

    @Override
    public void onShow() {

    }
}
