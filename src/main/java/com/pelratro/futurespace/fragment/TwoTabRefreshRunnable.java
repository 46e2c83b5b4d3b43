package com.pelratro.futurespace.fragment;

class TwoTabRefreshRunnable implements Runnable {
    final TwoTabRefreshListener owner;

    TwoTabRefreshRunnable(TwoTabRefreshListener owner) {
        this.owner = owner;
    }

    /**
     * With no pages nothing is refreshed, yet onRefreshComplete() still runs; getCurrentItem()
     * must give a valid index.
     */
    @Override
    public void run() {
        //刷新当前显示的Fragment的内容
        if (owner.fragment.mFragments == null ||
                owner.fragment.mFragments.size() == 0) {
            //当前没有fragment
        } else {
            ((TabFragment) owner.fragment.mFragments.get(owner.fragment.viewPager.getCurrentItem()))
                    .refreshData();
        }
        owner.fragment.scrollView.onRefreshComplete();
    }
}
