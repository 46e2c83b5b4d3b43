/*
 * Shows the user's saved items as four swipeable pages under a tab bar, one fragment for each
 * entry in titles. initView inflates the layout and finds the TabLayout and ViewPager. initData
 * then builds the fragment list, gives titles and fragments to a pager adapter and links the tabs
 * to the pager. Two helpers stand apart from that flow and share no state with it: one sizes a
 * ListView and one positions a PopupWindow.
 */
package com.pelratro.futurespace.activity;

import android.graphics.Rect;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.MyFragmentPagerAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.fragment.Collection.HuoDongFragment;
import com.pelratro.futurespace.fragment.Collection.WendaFragment;
import com.pelratro.futurespace.fragment.Collection.ZhanxiangFragment;
import com.pelratro.futurespace.fragment.Collection.ZixunFragment;

import java.util.ArrayList;
import java.util.List;

// 我的收藏界面
public class MyCollectActivity extends BaseActivity {

    private static final String TAG = "MyCollectActivity";

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private MyFragmentPagerAdapter adapter;//定义适配器

    //定义要显示的标签：资讯、问答、活动、展项
    private String[] titles = {"资讯","问答","活动","展项"};

    @Override
    public void initView() {
        setContentView(R.layout.activity_mycollect);
        tabLayout = findViewById(R.id.tl_main);
        viewPager = findViewById(R.id.vp_main);
    }


    @Override
    public void initData() {

        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        // Fragments are added in the same order as titles: 资讯, 问答, 活动, 展项.
        List<Fragment> list = new ArrayList<>();
        list.add(new ZixunFragment());
        list.add(new WendaFragment());
        list.add(new HuoDongFragment());
        list.add(new ZhanxiangFragment());
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addTitlesAndFragments(titles,list);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps the
        // selected tab and the current page in step both ways, so it must come after setAdapter on
        // the line above.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Gets the height by measuring each row view from the adapter with measure(0, 0), that is
     * UNSPECIFIED in both directions, and adding up the measured heights. It then fixes the
     * ListView's layout height to that sum, so three rows of 100px each give 300. An adapter with
     * no rows gives height 0, and a null adapter leaves the view unchanged.
     */
    private void setListViewHeight(ListView listView) {
        //获得添加数据后的ListView的适配器
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) return;//获得数据后判断是否存在数据
        int totalHeight = 0;
        //对ListView中的所有的条目高度叠加
        for (int i = 0; i < listAdapter.getCount(); i++) {
            //主要用来获取ListView中某个条目的view
            View listViewItem = listAdapter.getView(i, null, null);
            //计算条目view中的宽高，并设置到listViewItem
            listViewItem.measure(0, 0);
            //将条目高度叠加
            totalHeight += listViewItem.getMeasuredHeight();
        }
        //获得ListView自身的布局文件参数
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeight; //将LayoutParams的高度设置为叠加后的总高度
        listView.setLayoutParams(layoutParams);//将参数设置会ListView
    }

    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= 24) {//如果API级别大于等于24
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            //用屏幕高度减去锚点视图底部的位置，限制弹窗的高度
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            // On API 24 and above the popup height is capped to the screen height below the
            // anchor's visible bottom: a 1920px screen and an anchor bottom at 400px give 1520.
            // Below API 24 the popup keeps whatever height it already had.
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    @Override
    public void initListener() {
    }
}
