package com.pelratro.futurespace.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: onCreate builds the views, then loads the data, then wires the listeners.
 * Screens override these hooks; listeners are wired under either name they use.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
        initListeners();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }
}
