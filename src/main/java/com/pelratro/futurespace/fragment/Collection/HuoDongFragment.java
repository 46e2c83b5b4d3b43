/*
 * Shows the user's collected activities in a recycler view and reloads them on every resume and on
 * refreshData. loadActivities posts the stored uuid to the collected-activities endpoint.
 * ActivityListCallback then fills activityRecycler and activityAdapter. onCreateView must have run
 * before a response arrives, since the callback writes into the recycler found there.
 */
package com.pelratro.futurespace.fragment.Collection;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.MyCollectAdapter.ActivityAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class HuoDongFragment extends BaseFragment {
    /**
     * Package-visible so ActivityListCallback can replace the adapter and reach the recycler.
     */
    ActivityAdapter activityAdapter;
    RecyclerView activityRecycler;

    @Override
    public View onCreateView() {
        View view = View.inflate(getActivity(), R.layout.fragment_huodong, null);

        activityRecycler = (RecyclerView) view.findViewById(R.id.activity_recy);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        loadActivities();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refreshData() {
        loadActivities();
    }

    private void loadActivities() {
        // With no network nothing is posted and the current list stays on screen.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        SharedPreferences sp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // A missing uuid becomes an empty string, which is still posted.
        String uuid = sp.getString("uuid", "");
        String url = ApiUrls.baseUrl + ApiUrls.getMyCollectActivityUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        Http.post(url, params, new ActivityListCallback(this));
    }

}
