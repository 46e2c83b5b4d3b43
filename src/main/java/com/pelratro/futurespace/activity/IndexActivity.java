/*
 * First-run picker for an identity and interests. initData asks the first-page endpoint for both
 * lists, IndexInfoCallback stores the parsed firstPageInfo and the two adapters, and the save and
 * skip listeners then act on the picks. The static helpers turn an adapter's selection back into
 * server ids and are shared with FollowActivity, so the guard rules below hold on both screens.
 */
package com.pelratro.futurespace.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.CheckBoxAdapter;
import com.pelratro.futurespace.adapter.RadioAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.FirstPageInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 首次使用时选择身份和兴趣，保存或跳过后进入主界面
 */
public class IndexActivity extends BaseActivity {

    FirstPageInfo firstPageInfo;
    RadioAdapter radioAdapter;
    CheckBoxAdapter checkBoxAdapter;
    RecyclerView radioRecycler;
    RecyclerView interestRecycler;
    private View saveButton;
    private View skipButton;

    @Override
    public void initView() {
        setContentView(R.layout.activity_index);
        radioRecycler = (RecyclerView) findViewById(R.id.index_radio_rv);
        radioRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        interestRecycler = (RecyclerView) findViewById(R.id.index_interest_rv);
        interestRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        saveButton = findViewById(R.id.index_save);
        skipButton = findViewById(R.id.index_skip);
    }

    @Override
    public void initData() {
        String url = ApiUrls.baseUrl + ApiUrls.getFirstPageUrl + ApiUrls.jsonSuffix;
        Map<String, String> map = new HashMap<>();
        // Unlike FollowActivity, nothing is read from preferences here: the uuid is sent empty and
        // no token is sent.
        map.put("uuid", "");
        Http.post(url, map, new IndexInfoCallback(this));
    }

    @Override
    public void initListener() {
        saveButton.setOnClickListener(new SaveChannelClickListener(this));
        skipButton.setOnClickListener(new SkipToMainClickListener(this));
    }

    /**
     * Id of the checked identity, "" before the list has loaded.
     */
    String getSelectedIdentityId() {
        return selectedIdentityId(firstPageInfo, radioAdapter);
    }

    /**
     * Ids of the checked interests joined by ",", e.g. "1,4".
     */
    String getSelectedInterestIds() {
        return selectedInterestIds(firstPageInfo, checkBoxAdapter);
    }

    /**
     * The identity checked in the adapter of info's identities (also FollowActivity's picker).
     */
    static String selectedIdentityId(FirstPageInfo info, RadioAdapter radioAdapter) {
        // Any missing piece, or an empty identity list, gives "" instead of indexing into the
        // list.
        if (info == null || radioAdapter == null || info.getIden() == null || info.getIden().isEmpty()) {
            return "";
        }
        // getIndex is taken as a position in the same identity list the adapter was built from;
        // index 2, for example, returns the third identity's id.
        return info.getIden().get(radioAdapter.getIndex()).getId();
    }

    /**
     * Builds a comma-separated id list from the check box adapter's selection, returning "" when
     * nothing is loaded or nothing is checked.
     */
    static String selectedInterestIds(FirstPageInfo info, CheckBoxAdapter checkBoxAdapter) {
        StringBuilder ids = new StringBuilder();
        if (info == null || checkBoxAdapter == null || info.getInterest() == null) {
            return "";
        }
        // Positions never recorded in the SparseBooleanArray read as false.
        SparseBooleanArray checked = checkBoxAdapter.getSelectedPosition();
        for (int i = 0; i < info.getInterest().size(); i++) {
            if (checked.get(i)) {
                // The comma goes before every id but the first: checked positions 0 and 2 holding
                // ids "1" and "4" build "1", then "1,4".
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(info.getInterest().get(i).getId());
            }
        }
        return ids.toString();
    }
}
