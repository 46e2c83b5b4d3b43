/*
 * Shows a live room's announcement list and lets the user post to it and like the room. createView
 * binds the views and removes focus from the input for a history room. initData sets the like icon
 * and count from the host intent, schedules the periodic reload on a Timer and posts the first
 * list request. The click, editor and praise listeners receive this fragment and work on its
 * package fields, such as mInfos and adapter. The Timer keeps running until cancelTimer is called,
 * and no method here calls it.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.AnnouncementAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.AnnouncementInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 直播间 tab of a live room: the room's announcements, polled every 10 s, an input to post one and
 * the like button. It reads the host's extras "liveId", "streamName", "ups" and "isUp".
 */
public class AnnouncementFragment extends BaseFragment {

    Handler mHandler = new AnnouncementHandler(this);
    Gson gson = new Gson();
    /**
     * The adapter's announcements. AnnouncementSendListener appends to this list before posting,
     * so a sent message shows at once.
     */
    List<AnnouncementInfo> mInfos = new ArrayList<>();
    AnnouncementAdapter adapter;
    ListView listView;
    EditText sendView;
    private View commentView;
    InputMethodManager inputMethodManager;
    ImageView heartImage;
    TextView heartText;

    private Timer refreshTimer;

    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_announcement, null);
        listView = (ListView) view.findViewById(R.id.ann_lv);
        listView.setDividerHeight(0);
        sendView = (EditText) view.findViewById(R.id.ann_send);
        commentView = view.findViewById(R.id.ann_comment);
        heartImage = (ImageView) view.findViewById(R.id.ann_heart_img);
        heartText = (TextView) view.findViewById(R.id.ann_heart_tv);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A history room is marked by the isHistory extra equal to "yes". Calling equals on the
        // constant also handles a missing extra. Without focus, the keyboard cannot open on the
        // input.
        if ("yes".equals(getActivity().getIntent().getStringExtra("isHistory"))) {
            sendView.setFocusable(false);
        }
        return view;
    }

    @Override
    public void initData() {
        Intent intent = getActivity().getIntent();
        // Comparing the constant against the extra avoids a null check, so a missing isUp shows
        // the default icon rather than the pressed one.
        if ("1".equals(intent.getStringExtra("isUp"))) {
            heartImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.bottom_icon_praise_pressed));
        } else {
            heartImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.bottom_icon_praise_default));
        }
        // A missing ups extra gives null, which the TextView shows as empty text.
        heartText.setText(intent.getStringExtra("ups"));
        // 3 s after opening, then every 10 s, the timer asks the handler to reload the list
        refreshTimer = new Timer();
        // The Timer runs its task on its own background thread until cancel is called. The
        // reference is kept in refreshTimer so cancelTimer can reach it.
        refreshTimer.schedule(new RefreshTimerTask(this), 3000, 10000);

        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        Map<String, String> map = new HashMap<>();
        map.put("token", preferences.getString("token", ""));
        map.put("uuid", preferences.getString("uuid", ""));
        // The list is requested by the host's liveId extra, sent under the name streamId.
        map.put("streamId", intent.getStringExtra("liveId"));
        Http.post(ApiUrls.baseUrl + ApiUrls.getAnnouncementListUrl + ApiUrls.jsonSuffix, map, new AnnouncementLoadCallback(this));
    }

    @Override
    public void initListener() {
        commentView.setOnClickListener(new CommentClickListener(this));
        sendView.setOnEditorActionListener(new CommentEditorActionListener(this));
        heartImage.setOnClickListener(new PraiseClickListener(this));
    }

    //取消定时器
    public void cancelTimer() {
        // refreshTimer is null before initData runs, so cancelTimer does nothing then. Calling
        // Timer.cancel more than once has no further effect.
        if (null != refreshTimer) {
            refreshTimer.cancel();
        }
    }
}
