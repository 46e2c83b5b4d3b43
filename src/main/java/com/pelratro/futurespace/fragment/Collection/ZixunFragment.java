/*
 * Shows the user's collected news items and collected questions as two stacked lists with a shared
 * empty label, reloading on every resume and on refreshData. loadCollections posts the stored
 * token and uuid. ZixunCallback then fills itemInfos, mQAInfos and their adapters. The click
 * listeners set in initListeners read those lists by position, so each list must be replaced
 * together with its adapter.
 */
package com.pelratro.futurespace.fragment.Collection;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.ChannelAdapter;
import com.pelratro.futurespace.adapter.CollectQaAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.bean.QAInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.view.ExpandListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZixunFragment extends BaseFragment {

    ExpandListView newsListView;
    ChannelAdapter channelAdapter;
    TextView emptyText;
    /**
     * Written by ZixunCallback together with channelAdapter and read by ZixunItemClickListener at
     * click time.
     */
    List<ItemInfo> itemInfos;
    /**
     * Written by ZixunCallback together with qaAdapter and read by QaItemClickListener at click
     * time.
     */
    List<QAInfo> mQAInfos;
    ExpandListView qaListView;
    CollectQaAdapter qaAdapter;

    @Override
    public View onCreateView() {

        View view = View.inflate(getActivity(), R.layout.fragment_zixun, null);

        newsListView = (ExpandListView)view.findViewById(R.id.collect_lv);
        // Zero divider height removes the gap between rows; the question list gets the same
        // setting.
        newsListView.setDividerHeight(0);

        emptyText = (TextView) view.findViewById(R.id.no_collect);
        qaListView = (ExpandListView) view.findViewById(R.id.collect_qa_lv);
        qaListView.setDividerHeight(0);

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        loadCollections();
    }


    @Override
    public void refreshData() {
        loadCollections();
    }

    /**
     * 获取收藏的资讯和问答数据
     */
    private void loadCollections() {
        // No network check runs first; a failed request ends in ZixunCallback.onFailure, which
        // leaves both lists unchanged.
        String url = ApiUrls.baseUrl + ApiUrls.getMyCollectUrl + ApiUrls.jsonSuffix;

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // A missing token or uuid is read as an empty string and posted as is.
        String token = sharedPreferences.getString("token", "");
        String uuid = sharedPreferences.getString("uuid", "");

        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("uuid", uuid);
        Http.post(url, param, new ZixunCallback(this));
    }


    @Override
    public void initListeners() {
        // Registered once; since the listeners read the fragment's current lists when clicked,
        // later reloads need no re-registration.
        newsListView.setOnItemClickListener(new ZixunItemClickListener(this));
        qaListView.setOnItemClickListener(new QaItemClickListener(this));

    }

    //按所有子项的总高度设置ListView的高度
    private void setListViewHeight(ListView list) {
        // With no adapter the height is left unchanged.
        ListAdapter adapter = list.getAdapter();
        if (adapter == null)
            return;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built with no recycled view and no parent, then measured with spec 0,
            // which is UNSPECIFIED, so it reports its natural height. Example: rows of 120, 80 and
            // 100 px give a list height of 300; dividers and padding are not added.
            View view = adapter.getView(i, null, null);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        params.height = totalHeight;
        list.setLayoutParams(params);
    }

    public void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        // On API 24 and above, the popup height is set to the space between the anchor's visible
        // bottom and the bottom of the screen. Example: a 1920 px tall display and an anchor whose
        // visible rect ends at 400 give a 1520 px popup. Earlier versions keep the popup's current
        // height.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
