package com.pelratro.futurespace.fragment;

class TwoTabLoadMoreRunnable implements Runnable {
    final TwoTabRefreshListener owner;

    TwoTabLoadMoreRunnable(TwoTabRefreshListener owner) {
        this.owner = owner;
    }

    /**
     * With no pages nothing is loaded, yet onRefreshComplete() still runs; getCurrentItem() must
     * give a valid index.
     */
    @Override
    public void run() {
        //加载当前显示的Fragment的更多内容
        if (owner.fragment.mFragments == null ||
                owner.fragment.mFragments.size() == 0) {
            //当前没有fragment
        } else {
            ((TabFragment) owner.fragment.mFragments.get(owner.fragment.viewPager.getCurrentItem()))
                    .loadMoreData();
        }
        owner.fragment.scrollView.onRefreshComplete();
    }
}
