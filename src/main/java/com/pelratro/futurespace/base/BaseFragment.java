package com.pelratro.futurespace.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: the view comes from whichever view hook the fragment overrides; once the
 * activity is created the data is loaded and the listeners are wired, under each name the fragments use.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView();
        if (view == null) {
            view = createView();
        }
        if (view == null) {
            view = onCreateView();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        loadData();
        initListener();
        initListeners();
        setListener();
    }

    public View initView() {
        return null;
    }

    public View createView() {
        return null;
    }

    public View onCreateView() {
        return null;
    }

    public void initData() {
    }

    public void loadData() {
    }

    /*reloads the shown data; parents call it on pull to refresh, not at start*/
    public void refreshData() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void setListener() {
    }
}
