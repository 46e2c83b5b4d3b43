/*
 * Loads and edits the user's identity and interests. initView binds the views and gives both lists
 * a three-column grid. initData posts the token and uuid kept in the "userinfo" preferences to the
 * first-page endpoint, with FollowInfoCallback as the receiver. initListener wires the back, save
 * and rocket check box listeners, each holding this activity, and the package-private fields are
 * how those classes reach the views, data and adapters. The selected ids come from IndexActivity's
 * shared helpers, so both pickers read selections the same way.
 */
package com.pelratro.futurespace.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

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
 * 我的身份和兴趣：已选的身份和兴趣被勾选，保存后提交服务器
 */
public class FollowActivity extends BaseActivity {

    FirstPageInfo firstPageInfo;
    View followLayout;
    RadioAdapter radioAdapter;
    RecyclerView radioRecycler;
    CheckBoxAdapter checkBoxAdapter;
    RecyclerView interestRecycler;
    CheckBox rocketCheckBox;
    private Toolbar toolbar;
    private View saveButton;

    @Override
    public void initView() {
        setContentView(R.layout.activity_follow);
        toolbar = findViewById(R.id.toolbar);
        followLayout = findViewById(R.id.follow_layout);
        radioRecycler = findViewById(R.id.follow_radio_rv);
        radioRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        interestRecycler = findViewById(R.id.follow_interest_rv);
        interestRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        rocketCheckBox = findViewById(R.id.follow_rocket);
        saveButton = findViewById(R.id.follow_save);
    }

    @Override
    public void initData() {
        // A missing key reads as "", and that empty value is still sent in the request below.
        String token = getSharedPreferences("userinfo", MODE_PRIVATE).getString("token", "");
        String uuid = getSharedPreferences("userinfo", MODE_PRIVATE).getString("uuid", "");
        String url = ApiUrls.baseUrl + ApiUrls.getFirstPageUrl + ApiUrls.jsonSuffix;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uuid", uuid);
        Http.post(url, map, new FollowInfoCallback(this));
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(new FollowBackClickListener(this));
        saveButton.setOnClickListener(new FollowSaveClickListener(this));
        rocketCheckBox.setOnCheckedChangeListener(new InterestCheckedListener(this));
    }

    /**
     * Id of the checked identity, "" before the list has loaded.
     */
    String getSelectedIdentityId() {
        // Returns "" until both firstPageInfo and radioAdapter are set; the guards live in
        // IndexActivity.selectedIdentityId.
        return IndexActivity.selectedIdentityId(firstPageInfo, radioAdapter);
    }

    /**
     * Ids of the checked interests joined by ",", e.g. "1,3".
     */
    String getSelectedInterestIds() {
        // Ids come out in the order of the interest list, not in the order the boxes were ticked.
        return IndexActivity.selectedInterestIds(firstPageInfo, checkBoxAdapter);
    }
}
