/*
 * Lets the user choose channels to follow from a three-column grid and submit the choice. initData
 * posts the stored uuid to the all-channels endpoint through a FollowListCallback. The toolbar and
 * save button get listeners that receive this activity. getSelectedChannelIds turns grid
 * selections into a comma-separated list of ids. getMyChannelPositions turns the followed channels
 * into comma-separated grid positions. Both read the adapter and channelInfo fields, so those must
 * be non-null before either runs.
 */
package com.pelratro.futurespace.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.widget.Button;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.AllChannelAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.ChannelInfo;
import com.pelratro.futurespace.bean.CustomChannelInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

// 我的关注界面
public class MyFollowActivity extends BaseActivity {
    private static final String TAG = "MyFollowActivity";
    private Toolbar toolbar;
    // 声明列表视图
    RecyclerView recyclerView;
    AllChannelAdapter adapter;
    // 声明保存数据的实体类对象
    CustomChannelInfo channelInfo;
    private Button saveButton;

    @Override
    public void initView() {
        setContentView(R.layout.activity_myfollow);
        toolbar = findViewById(R.id.toolbar);

        recyclerView = findViewById(R.id.tag_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(MyFollowActivity.this, 3));

        saveButton = findViewById(R.id.choose_ok);
    }

    @Override
    public void initData() {
        String uuid = getSharedPreferences("userinfo",MODE_PRIVATE).getString("uuid","");
        String url = ApiUrls.baseUrl+ApiUrls.getAllChannelUrl+ApiUrls.jsonSuffix;
        Map<String,String> map = new HashMap<>();
        map.put("uuid",uuid);
        // 执行网络请求
        Http.post(url,map, new FollowListCallback(MyFollowActivity.this));
    }

    @Override
    public void initListener() {

        // toolbar的导航点击事件返回上一页
        toolbar.setNavigationOnClickListener(new FinishFollowClickListener(this));
        // 保存按钮点击事件提交服务器
        saveButton.setOnClickListener(new SaveFollowClickListener(this));
    }
    // 获取更改过后选择的频道的频道id
    final String getSelectedChannelIds() {
        // Each index whose flag is true adds the id of the channel at that index in the
        // all-channel list, followed by a comma. With flags stored for indexes 0 to 2, only 0 and
        // 2 true, and ids 5 and 9 at those indexes, the result is "5,9". No selection gives an
        // empty string.
        StringBuilder result = new StringBuilder();
        SparseBooleanArray selectedIndexs = adapter.getSelectedPosition();
        for (int i = 0; i < selectedIndexs.size(); i++) {
            if(selectedIndexs.get(i)) {
                result.append(((ChannelInfo) channelInfo.getAllChannel().get(i)).getId()).append(",");
            }
        }
        String str = "";
        if (result.length() != 0) {
            // Drops the trailing comma.
            str = result.substring(0, result.length() - 1);
        }
        return str;
    }
    // 获取自选频道在全部频道列表中的位置，以逗号拼接，用于初始化频道的选中状态
    final String getMyChannelPositions(CustomChannelInfo channelInfo) {
        // Reads the channelInfo field. For each followed channel it finds the index in the
        // all-channel list whose id matches and records that index. Followed ids 7 and 3 with all
        // ids 3, 5, 7 give "2,0". A null or empty followed list gives an empty string.
        StringBuilder lineSeparator = new StringBuilder();
        String str = "";
        if (this.channelInfo.getMyChannel() != null
                && this.channelInfo.getMyChannel().size() != 0) {
            lineSeparator.append(str);
            for (int i = 0; i < this.channelInfo.getMyChannel().size(); i++) {
                for (int j = 0; j < this.channelInfo.getAllChannel().size(); j++) {
                    if (((ChannelInfo) this.channelInfo.getMyChannel().get(i)).getId().equals(((ChannelInfo) this.channelInfo.getAllChannel().get(j)).getId())) {
                        lineSeparator.append(j + ",");
                        // break keeps only the first match, so each followed channel adds at most
                        // one position.
                        break;
                    }
                }
            }
            str = lineSeparator.substring(0, lineSeparator.length() - 1);
        }
        return str;
    }
}
