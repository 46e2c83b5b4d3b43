/*
 * Runs the search page. initData rebuilds the history tags from a comma-separated string in the
 * "historySp" preferences and hides the history section when there are none. It then posts the
 * stored uuid to the hot-word URL with HotWordCallback. initListener hands back, clear-history,
 * the keyboard search action and history tag taps to listener classes that hold the activity.
 * saveHistory keeps the stored string and a given word list in step: newest first, no repeats, at
 * most MAX_HISTORY entries.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.HotWordAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.HotWordInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索：热门搜索词、搜索历史（保存在 historySp/history，以逗号分隔，最新的在前）
 */
public class SearchActivity extends BaseActivity {

    private static final int MAX_HISTORY = 10;

    EditText searchEdit;
    View historyLayout;
    TagFlowLayout historyFlow;
    TagAdapter<HotWordInfo> historyAdapter;
    List<HotWordInfo> historyWords = new ArrayList<>();
    List<HotWordInfo> mHotWordInfos = new ArrayList<>();
    TextView hotWordTv;
    RecyclerView hotRecyclerView;
    HotWordAdapter hotWordAdapter;
    private View backView;
    private View clearView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
        backView = findViewById(R.id.search_back);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        historyLayout = findViewById(R.id.search_history_layout);
        clearView = findViewById(R.id.search_clear);
        historyFlow = (TagFlowLayout) findViewById(R.id.search_history_flow);
        hotWordTv = (TextView) findViewById(R.id.search_hot_tv);
        hotRecyclerView = (RecyclerView) findViewById(R.id.search_hot_rv);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        String saved = getSharedPreferences("historySp", Context.MODE_PRIVATE).getString("history", "");
        // An empty or absent value leaves historyWords empty and the section hidden.
        if (!TextUtils.isEmpty(saved)) {
            // Stored names carry no commas because saveHistory replaces them, so split gives back
            // the saved words in order, newest first.
            for (String name : saved.split(",")) {
                historyWords.add(word(name));
            }
        }
        historyLayout.setVisibility(historyWords.isEmpty() ? View.GONE : View.VISIBLE);
        historyAdapter = new TagAdapter<HotWordInfo>(historyWords) {
            @Override
            public View getView(FlowLayout parent, int position, HotWordInfo info) {
                // attachToRoot is false, so inflate returns the tag view itself rather than the
                // parent, which the TextView cast needs.
                TextView tag = (TextView) LayoutInflater.from(SearchActivity.this)
                        .inflate(R.layout.search_history_tag, parent, false);
                tag.setText(info.getName());
                return tag;
            }
        };
        historyFlow.setAdapter(historyAdapter);

        hotWordAdapter = new HotWordAdapter(this, mHotWordInfos);
        hotWordAdapter.setItemClickListener(new SearchHotWordClickListener(this));
        Map<String, String> params = new HashMap<>();
        params.put("uuid", getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("uuid", ""));
        Http.post(ApiUrls.baseUrl + ApiUrls.hotWordUrl + ApiUrls.jsonSuffix, params, new HotWordCallback(this));
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(new SearchBackClickListener(this));
        clearView.setOnClickListener(new ClearHistoryClickListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        historyFlow.setOnTagClickListener(new SearchFlowTagClickListener(this));
    }

    /**
     * Puts the word first in the history (once), keeps the newest ten and stores them.
     */
    void saveHistory(List<HotWordInfo> words, String name) {
        // Commas become spaces because they separate entries in the stored string: " a,b " is
        // saved as "a b".
        name = name.replace(",", " ").trim();
        // Walks backwards so that remove(i) cannot shift an unchecked entry into a skipped slot.
        // Every earlier copy of the name is removed, so it appears only once after the insert.
        for (int i = words.size() - 1; i >= 0; i--) {
            if (name.equals(words.get(i).getName())) {
                words.remove(i);
            }
        }
        words.add(0, word(name));
        // Drops the oldest entries from the end: with ten stored and a new word added, the
        // eleventh is removed.
        while (words.size() > MAX_HISTORY) {
            words.remove(words.size() - 1);
        }
        StringBuilder saved = new StringBuilder();
        for (HotWordInfo info : words) {
            // Puts a comma only between names, so ["x", "y"] becomes "x,y".
            saved.append(saved.length() > 0 ? "," : "").append(info.getName());
        }
        // commit writes synchronously, so the stored history matches the list when the method
        // returns.
        getSharedPreferences("historySp", Context.MODE_PRIVATE).edit().putString("history", saved.toString()).commit();
    }

    private static HotWordInfo word(String name) {
        HotWordInfo info = new HotWordInfo();
        info.setName(name);
        return info;
    }
}
