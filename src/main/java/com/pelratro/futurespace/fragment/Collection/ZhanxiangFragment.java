/*
 * Shows the user's collected exhibits in a recycler view, reloading on every resume and on
 * refreshData. loadExhibits posts the stored uuid to the collected-exhibits endpoint.
 * ExhibitListCallback then fills exhibitRecycler and exhibitAdapter, which are package-visible for
 * that purpose.
 */
package com.pelratro.futurespace.fragment.Collection;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.MyCollectAdapter.ExhibiAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class ZhanxiangFragment extends BaseFragment {

    ExhibiAdapter exhibitAdapter;
    /**
     * Found in onCreateView; the callback writes to it, so the view must exist before a response
     * arrives.
     */
    RecyclerView exhibitRecycler;

    @Override
    public View onCreateView() {
        View view = View.inflate(getActivity(), R.layout.fragment_zhanxiang, null);

        exhibitRecycler = (RecyclerView) view.findViewById(R.id.exhibi_rexy);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();;
        loadExhibits();
    }

    @Override
    public void initListeners() {

    }

    private void loadExhibits() {
        // Offline, nothing is posted and the previous list remains.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        SharedPreferences sp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // An empty string is used and posted when no uuid is stored.
        String uuid = sp.getString("uuid","");
        String url = ApiUrls.baseUrl + ApiUrls.getMyCollectExhibitisUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        Http.post(url, params, new ExhibitListCallback(this));
    }


    @Override
    public void refreshData() {
        loadExhibits();
    }

}
