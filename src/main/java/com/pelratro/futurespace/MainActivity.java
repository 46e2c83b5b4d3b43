package com.pelratro.futurespace;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.pelratro.futurespace.app.MyApplication;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.fragment.HomeFragment;
import com.pelratro.futurespace.fragment.LiveFragment;
import com.pelratro.futurespace.fragment.MineFragment;
import com.pelratro.futurespace.fragment.ScienceMuseumFragment;
import com.pelratro.futurespace.fragment.SubjectFragment;
import com.pelratro.futurespace.view.DoubleClickListener;

/**
 * 主界面：首页、专题、直播、科技馆、我的五个标签页
 * The live and museum tabs show only while MyApplication.featureEnabled is on (a double click on
 * the home tab toggles it); featureSwitch also decides whether the home channels keep the museum.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup tabGroup;
    private Fragment[] fragments;
    private int current = -1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        tabGroup = (RadioGroup) findViewById(R.id.main_tabs);
        MyApplication.showQuestacon = MyApplication.featureSwitch;
        int shown = MyApplication.featureEnabled ? View.VISIBLE : View.GONE;
        findViewById(R.id.tab_live).setVisibility(shown);
        findViewById(R.id.tab_museum).setVisibility(shown);
    }

    @Override
    public void initData() {
        HomeFragment home = new HomeFragment();
        // "skip" comes from the interest picker: the home tab then asks for the channels just chosen.
        home.setSkip(getIntent().getBooleanExtra("skip", false));
        fragments = new Fragment[]{home, new SubjectFragment(), new LiveFragment(), new ScienceMuseumFragment(), new MineFragment()};
        showTab(0);
    }

    @Override
    public void initListener() {
        tabGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.tab_home).setOnClickListener(new DoubleClickListener(this));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.tab_home) {
            showTab(0);
        } else if (checkedId == R.id.tab_subject) {
            showTab(1);
        } else if (checkedId == R.id.tab_live) {
            showTab(2);
        } else if (checkedId == R.id.tab_museum) {
            showTab(3);
        } else if (checkedId == R.id.tab_mine) {
            showTab(4);
        }
    }

    final void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_content, fragments[index], "tab" + index);
        }
        transaction.commitAllowingStateLoss();
        current = index;
    }

    /**
     * The home and topic scan buttons ask for the camera on this activity; the answer goes on to
     * the tab on show.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fragments[current].onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
