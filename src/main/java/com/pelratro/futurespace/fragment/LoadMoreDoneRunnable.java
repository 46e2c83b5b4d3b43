/*
 * Runs a fixed delay after a pull-up load starts: it stops the refresh indicator, then pushes the
 * fragment's current subject list into its adapter.
 */
package com.pelratro.futurespace.fragment;

class LoadMoreDoneRunnable implements Runnable {

    final SubjectRefreshListener owner;

    LoadMoreDoneRunnable(SubjectRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.pullRefreshListView.onRefreshComplete();
        // A null adapter or an empty list skips only the adapter update.
        if (owner.fragment.subjectAdapter == null || owner.fragment.mSubjectInfos == null ||
                owner.fragment.mSubjectInfos.size() == 0) {
            return;
        }
        owner.fragment.subjectAdapter.setSubjectInfos(owner.fragment.mSubjectInfos);
        owner.fragment.subjectAdapter.notifyDataSetChanged();
    }
}
