/*
 * Shows the user's collected questions in a recycler view, reloading on every resume and on
 * refreshData. loadAnswers reads the stored uuid. When present, it posts to the collected-answers
 * endpoint, and WendaListCallback fills wendaRecycler and wendaAdapter, which stay package-visible
 * for that callback. When the uuid is absent, LoginActivity opens instead, at most once until a
 * uuid appears.
 */
package com.pelratro.futurespace.fragment.Collection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.activity.LoginActivity;
import com.pelratro.futurespace.adapter.MyCollectAdapter.WendaAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class WendaFragment extends BaseFragment {
    WendaAdapter wendaAdapter;
    RecyclerView wendaRecycler;
    /**
     * True once the login screen has been opened for a missing uuid; prevents repeat launches on
     * later resumes.
     */
    private boolean loginShown;

    @Override
    public View onCreateView() {
        View view = View.inflate(getActivity(), R.layout.fragment_wenda, null);

        wendaRecycler = (RecyclerView) view.findViewById(R.id.wenda_recy);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        loadAnswers();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refreshData() {
        loadAnswers();
    }

    private void loadAnswers() {
        // The network check comes before the uuid check, so no login screen opens while offline.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        SharedPreferences sp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", "");
        // With no stored uuid the login screen opens and nothing is posted. Coming back from it
        // resumes this fragment, which does not open it again while the uuid is still missing.
        if (TextUtils.isEmpty(uuid)) {
            if (!loginShown) {
                loginShown = true;
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
            return;
        }
        // Cleared once a uuid exists, so if the stored uuid later becomes empty again, the next
        // load opens the login screen again.
        loginShown = false;
        String url = ApiUrls.baseUrl + ApiUrls.getMyCollectAnswerUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        Http.post(url, params, new WendaListCallback(this));
    }

}
