/*
 * Show listener the builder installs on each dialog; its onShow does nothing, so show() only
 * animates.
 */
package com.pelratro.futurespace.aliyun.view.bottomcheck;

class AlternateEmptyShowListener implements AlternateBottomCheckDialog.AlternateOnShowListener{

    final AlternateBottomCheckDialog.AlternateBuilder builder;

    AlternateEmptyShowListener(AlternateBottomCheckDialog.AlternateBuilder builder) {
        this.builder = builder;

    }

    @Override
    public void onShow() {

    }
}
