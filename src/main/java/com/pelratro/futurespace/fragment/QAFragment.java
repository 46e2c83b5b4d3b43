/*
 * Lists one channel's Q&A items with pull-to-refresh, a footer text row and an ask-question
 * button. On each onResume with a network, it resets pageNo and posts page 1 to the contents
 * endpoint. Offline, it parses the cached JSON stored under "cache_channel_data_" + channelId into
 * mQAInfos and cachedQAs and shows that list. initList and loadMore resend the request for page 1
 * or the next page, passing the response to callbacks that hold this fragment. While channelId is
 * null, onResume loads nothing.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.QAAdapater;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.QAInfo;
import com.pelratro.futurespace.cache.DataCache;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QAFragment extends BaseFragment {

    private static final String TAG = "QAFragment";


    PullToRefreshListView pullListView;
    private View footerView;
    TextView footerText;
    QAAdapater qaAdapter;
    private TextView questionButton;
    /**
     * onResume loads nothing while this is null, so setChannelId must run before the fragment
     * resumes.
     */
    String channelId = null;
    List<QAInfo> mQAInfos = new ArrayList<>();
    DataCache cacheManager;
    /**
     * Holds a copy of the list last parsed from the cache, filled only on the offline path.
     */
    List<QAInfo> cachedQAs = new ArrayList<>();

    /**
     * Last page requested; onResume sets it back to 1 and loadMore raises it.
     */
    int pageNo = 1;


    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_qa, null);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.qa_pull);
        // BOTH enables pull-down refresh and pull-up load, which is why both the header and footer
        // loading layouts are labelled.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        ListView listView = pullListView.getRefreshableView();
        listView.setDividerHeight(0);
        ILoadingLayout forwardProxy = pullListView.getLoadingLayoutProxy(true,false);//pull down
        forwardProxy.setPullLabel("下拉刷新...");
        forwardProxy.setRefreshingLabel("正在刷新...");
        forwardProxy.setReleaseLabel("释放刷新");
        ILoadingLayout backwardProxy = pullListView.getLoadingLayoutProxy(false,true);//pull up
        backwardProxy.setPullLabel("上拉加载...");
        backwardProxy.setRefreshingLabel("正在加载...");
        backwardProxy.setReleaseLabel("释放加载");


        questionButton = (TextView) view.findViewById(R.id.toQuestion);
        cacheManager = DataCache.get(getActivity());

        // The footer is added here, before any adapter is attached; older ListView versions reject
        // footers added after setAdapter.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_list_content,null);
        footerText = (TextView) footerView.findViewById(R.id.list_footer);
        listView.addFooterView(footerView);
        // The footer text row starts hidden.
        footerText.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void initData() {
        // The adapter is only created here; the offline path in onResume attaches it.
        qaAdapter = new QAAdapater(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null!= channelId){
            if (NetworkUtils.isNetworkAvailable(getActivity())){
                    String url = ApiUrls.baseUrl + ApiUrls.getContentsUrl + ApiUrls.jsonSuffix;
                    SharedPreferences preferences = getActivity().getSharedPreferences("userinfo",Context.MODE_PRIVATE);
                    String token = preferences.getString("token","");
                    String uuid = preferences.getString("uuid","");
                    Map<String,String> map = new HashMap<>();
                    map.put("token",token);
                    map.put("uuid",uuid);
                    map.put("channelId",channelId);
                    // Resetting to 1 on every resume means the next loadMore asks for page 2,
                    // whatever page was reached before.
                    pageNo = 1;
                    map.put("pageNo","1");
                    Http.post(url, map, new QAListCallback(this));
            }else if (!TextUtils.isEmpty(cacheManager.getAsString("cache_channel_data_" + channelId))){
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(cacheManager.getAsString("cache_channel_data_" + channelId));
                    // The cache entry must be a JSON object with a "data" field; the value of that
                    // field is parsed as the item list.
                    String data = jsonObject.getString("data");
                    // The lists are cleared only after "data" has been read. If the JSON is bad,
                    // getString throws first, and the earlier list is shown again unchanged.
                    mQAInfos.clear();
                    cachedQAs.clear();
                    // Gson creates a new list object and assigns it to mQAInfos instead of filling
                    // the cleared one. QAInfoListType supplies the list type that Gson needs.
                    mQAInfos = new Gson().fromJson(data,new QAInfoListType(this).getType());
                    cachedQAs.addAll(mQAInfos);
                } catch (JSONException | JsonParseException e) {
                    e.printStackTrace();
                }
                qaAdapter.setList(mQAInfos);
                pullListView.setAdapter(qaAdapter);
            }
        }
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void initListener() {
        pullListView.setOnRefreshListener(new QARefreshListener(this));
        pullListView.setOnItemClickListener(new QAItemClickListener(this));
        questionButton.setOnClickListener(new QAAskClickListener(this));
    }

    final void initList(){
        //初始化listview的网络访问内容
        String url = ApiUrls.baseUrl + ApiUrls.getContentsUrl + ApiUrls.jsonSuffix;
        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        String token = preferences.getString("token","");
        String uuid = preferences.getString("uuid","");
        Map<String,String> map = new HashMap<>();
        Log.e(TAG, "initList:channelInfo-> " + channelId );
        map.put("token",token);
        map.put("uuid",uuid);
        map.put("channelId",channelId);
        // Unlike onResume, this leaves pageNo as it is while asking for page 1.
        map.put("pageNo","1");
        Http.post(url, map, new QARefreshCallback(this));

    }

    //实现加载更多
    final void loadMore(){
        String url = ApiUrls.baseUrl + ApiUrls.getContentsUrl + ApiUrls.jsonSuffix;
        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        String token = preferences.getString("token","");
        String uuid = preferences.getString("uuid","");
        Map<String,String> map = new HashMap<>();
        Log.e(TAG, "initList:channelInfo-> " + channelId );
        map.put("token",token);
        map.put("uuid",uuid);
        map.put("channelId",channelId);
        // Pre-increment: after a resume sets pageNo to 1, the first loadMore asks for page 2.
        ++pageNo;
        map.put("pageNo",pageNo+"");
        Http.post(url, map, new QALoadMoreCallback(this));
    }
}
