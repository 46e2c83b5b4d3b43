/*
 * Posted a fixed delay after a pull-down refresh starts; it stops the indicator and shows whatever
 * subject list the fragment holds at that moment.
 */
package com.pelratro.futurespace.fragment;

class RefreshDoneRunnable implements Runnable {

    final SubjectRefreshListener owner;

    RefreshDoneRunnable(SubjectRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.pullRefreshListView.onRefreshComplete();
        // With no adapter or an empty list, only the indicator is stopped.
        if (owner.fragment.subjectAdapter == null ||
                owner.fragment.mSubjectInfos == null ||
                owner.fragment.mSubjectInfos.size() == 0) {
            return;
        }
        owner.fragment.subjectAdapter.setSubjectInfos(owner.fragment.mSubjectInfos);
        owner.fragment.subjectAdapter.notifyDataSetChanged();
    }
}
