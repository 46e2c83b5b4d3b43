/*
 * Shows a pull-to-refresh list of subjects fetched from one endpoint, and falls back to the last
 * cached reply when the device is offline. createView builds the views and gets the cache,
 * initListener wires clicks and pull gestures to helper listener classes that receive this
 * fragment, and initData sends the first request. Replies are handled by separate callback classes
 * that are also given this fragment. Refresh, load-more and the broadcast receiver all read token
 * and uuid from the "userinfo" preferences and post them with a page number; pageNo is the page
 * counter that load-more advances. Tapping a row logs an analytics count event and opens the
 * details screen, and the scan icon leads to the scanner or to login.
 */
package com.pelratro.futurespace.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.activity.LoginActivity;
import com.pelratro.futurespace.activity.SubjectDetailsActivity;
import com.pelratro.futurespace.adapter.SubjectAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.SubjectInfo;
import com.pelratro.futurespace.cache.DataCache;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.NetworkUtils;
import com.pelratro.futurespace.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    PullToRefreshListView pullRefreshListView;
    /**
     * Rows behind the adapter and the list that onItemClick indexes into; parseCachedSubjects
     * replaces this reference with the list Gson returns.
     */
    List<SubjectInfo> mSubjectInfos = new ArrayList<SubjectInfo>();
    List<SubjectInfo> cachedSubjects = new ArrayList<SubjectInfo>();
    SubjectAdapter subjectAdapter;
    /**
     * Last page asked for by load-more; initData, refreshData and the receiver always send "1" and
     * leave this counter as it is.
     */
    int pageNo=1;
    DataCache dataCache;
    LinearLayout errorLayout;
    private TextView searchText;
    private ImageView scanButton;
    private Button reLinkButton;

    private static final String TAG = "SubjectFragment";
    /**
     * Built once, when the fragment is constructed, from three ApiUrls parts; every request in
     * this class posts to this one address.
     */
    private String url = ApiUrls.baseUrl+ApiUrls.SUBJECT+ApiUrls.jsonSuffix;
    @Override
    public View createView() {
        Log.e(TAG, "initView: ");
        View view = View.inflate(getActivity(),R.layout.fragment_subject,null);
        searchText = (TextView)view.findViewById(R.id.search_tv);
        scanButton = (ImageView)view.findViewById(R.id.scan);
        pullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull);

        // BOTH enables pull-down at the top and pull-up at the bottom, and one refresh listener
        // set in initListener receives both gestures.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ((ListView)pullRefreshListView.getRefreshableView()).setDividerHeight(0);


        // The (true, false) proxy reaches only the header loading view and the (false, true) proxy
        // below reaches only the footer, so each end gets its own three labels.
        ILoadingLayout startLabels = pullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("释放刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = pullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("释放加载");// 上拉达到一定距离时，显示的提示
        //网络连接异常提示布局
        errorLayout = (LinearLayout)view.findViewById(R.id.errorLayout);
        reLinkButton = (Button)view.findViewById(R.id.reLink);
        // Starts hidden; the retry button inside it gets its listener in initListener.
        errorLayout.setVisibility(View.GONE);

        // initData reads this cache on its offline path, so the cache has to be set before
        // initData runs.
        dataCache = DataCache.getInstance(getActivity());

        return view;
    }

    @Override
    public void initData() {
        // Online, page 1 is requested and SubjectListCallback handles the reply. Offline, the
        // reply stored under "cache_subject" is rendered if one exists, and otherwise the list
        // stays empty.
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            SharedPreferences sp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            final String token = sp.getString("token","");
            String uuid = sp.getString("uuid","");
            Log.e(TAG, "initData:uuid "+uuid );
            Map<String,String> subject = new HashMap<>();
            subject.put("token",token);
            subject.put("uuid",uuid);
            subject.put("pageNo","1");
            Http.post(url,subject,new SubjectListCallback(this));
        }else {
            if(!TextUtils.isEmpty(dataCache.getAsString("cache_subject"))){
                parseCachedSubjects(dataCache.getAsString("cache_subject"));
            }
        }
    }
    /**
     * Expects a JSON object whose "data" member holds the subject array. If the text cannot be
     * parsed or has no "data" key, the JSONException is only logged, and because it is thrown
     * before clear() the old rows stay in place.
     */
    private void parseCachedSubjects(String responseInfo) {
        try {
            JSONObject jsonObject = new JSONObject(responseInfo);
            String data = jsonObject.getString("data");
            mSubjectInfos.clear();
            // The type token supplies the generic List type, so Gson builds SubjectInfo elements
            // and not untyped maps.
            mSubjectInfos = new Gson().fromJson(data,new SubjectFragmentTypeToken(this).getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null result or an empty array leaves the current adapter untouched, so no empty list
        // replaces what is shown.
        if(mSubjectInfos!=null&&mSubjectInfos.size()!=0){
            subjectAdapter = new SubjectAdapter(getActivity(),mSubjectInfos);
            pullRefreshListView.setAdapter(subjectAdapter);
        }
    }

    @Override
    public void initListener() {
        pullRefreshListView.setOnItemClickListener(this);
        // A single listener serves both pull directions, because the mode is BOTH.
        pullRefreshListView.setOnRefreshListener(new SubjectRefreshListener(this));

        searchText.setOnClickListener(new SubjectSearchClickListener(this));
        reLinkButton.setOnClickListener(new SubjectRetryClickListener(this));
        // The scan icon's listener receives this fragment; when the permission request with code
        // 123 is granted, onRequestPermissionsResult ends in startScanOrLogin.
        scanButton.setOnClickListener(new CameraPermissionClickListener(this));
    }
    /**
     * Chooses the scanner or the login screen by whether the stored token is non-empty; a missing
     * key reads as "" and counts as logged out.
     */
    final void startScanOrLogin() {
        SharedPreferences sp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = sp.getString("token","");
        if(!TextUtils.isEmpty(token)){
            startActivity(new Intent(getActivity(),CaptureActivity.class));
        }else{
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
    }
    /**
     * The pull-to-refresh list puts a header row ahead of the data, so position - 1 is the index
     * into mSubjectInfos. For example, tapping the first subject gives position 1 and index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击详情，当前是第几个
        int currentItem = position-1;
        // Logs a "readAction" count event tagged with the subject's title before the details
        // screen opens.
        CountEvent countEvent = new CountEvent("readAction");
        countEvent.addKeyValue("title",mSubjectInfos.get(currentItem).getTopicName());
        JAnalyticsInterface.onEvent(getActivity(), countEvent);

        // Passes six fields of the tapped subject to the details screen as separate extras.
        Intent intent = new Intent(getActivity(), SubjectDetailsActivity.class);
        intent.putExtra("topicId",mSubjectInfos.get(currentItem).getTopicId());
        intent.putExtra("topicTitle",mSubjectInfos.get(currentItem).getTopicName());
        intent.putExtra("topicTime",mSubjectInfos.get(currentItem).getDate());
        intent.putExtra("topicPic",mSubjectInfos.get(currentItem).getTopicImg());
        intent.putExtra("topicDesc",mSubjectInfos.get(currentItem).getTopicDesc());
        intent.putExtra("topicAttention",mSubjectInfos.get(currentItem).getAttention());
        startActivity(intent);
    }
    //刷新数据
    public final void refreshData(){
        // Sends the same page-1 request as initData's online path, but with no network check and a
        // different callback, and pageNo is not reset here.
        SharedPreferences sp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = sp.getString("token","");
        String uuid = sp.getString("uuid","");
        Map<String,String> subject = new HashMap<>();
        subject.put("token",token);
        subject.put("uuid",uuid);
        subject.put("pageNo","1");
        Http.post(url,subject,new SubjectInitCallback(this));
    }
    //加载更多数据
    final void loadMoreData() {
        SharedPreferences sp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        String uuid = sp.getString("uuid", "");
        Map subject = new HashMap<>();
        subject.put("token", token);
        subject.put("uuid", uuid);
        // Advanced before posting and not rolled back in this method: starting from 1, the first
        // load-more sends "2" and the next sends "3".
        pageNo++;
        Log.e(TAG, "loadData: jiazai" + pageNo);
        subject.put("pageNo", pageNo + "");
        Http.post(url, subject, new SubjectLoadMoreCallback(this));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * On any broadcast it receives, posts the same page-1 request as refreshData and hands the
     * reply to SubjectHolderCallback with the receiver itself.
     */
    class RefreshReceiver extends BroadcastReceiver
    {
        /**
         * Holds the enclosing fragment instance next to the receiver.
         */
        final SubjectFragment fragment = SubjectFragment.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive: ");
            // getActivity() here is the enclosing fragment's method.
            SharedPreferences sp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            String token = sp.getString("token","");
            String uuid = sp.getString("uuid","");
            Map<String,String> subject = new HashMap<>();
            subject.put("token",token);
            subject.put("uuid",uuid);
            subject.put("pageNo","1");
            Http.post(url,subject,new SubjectHolderCallback(this));
        }
    }

    /**
     * Only request code 123, the scan request, is handled, and only the first result is checked. A
     * denial or an empty result array, which happens when the dialog is cancelled, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //扫一扫的权限请求码
        if(requestCode == 123){
            if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Log.e(TAG,"onRequestPermissionsResult:扫一扫 ");
               startScanOrLogin();
            }
        }
    }
}
