/*
 * Shows a live stream's comments and like control, and polls for new messages on a timer. initData
 * sets the like icon and count from the launching intent's "isUp" and "ups" extras. It starts a
 * Timer that runs MessagePollTask 3 s later and then every 10 s, and posts one request for the
 * messages of the stream named by the "liveId" extra. The send and like views get click helpers
 * bound to this fragment. The timer stops only through cancelTimer, because onPause and
 * onDestroyView here only log.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.MessageAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.MessageInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MessageFragment extends BaseFragment  {

    private static final String TAG = "MessageFragment";

    /**
     * A host registers this through setOnMessageListener; the listener field is public and stays
     * null until someone sets it.
     */
    public interface  OnMessageListener{
        void onMessage(String message);
    }
    public OnMessageListener listener;

    public void setOnMessageListener(OnMessageListener listener){
        this.listener = listener;
    }


    Gson gson;
    ListView msgListView;
    List<MessageInfo> mInfos = new ArrayList<>();
    MessageAdapter messageAdapter;
    TextView heartCount;
    ImageView heartImage;
    private TextView sendView;

    /**
     * Starts at 0 and is not changed anywhere in this class.
     */
    private int unreadCount = 0;

    private InputMethodManager inputMethodManager;

    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_message, null);
        msgListView = (ListView) view.findViewById(R.id.msg_lv);
        msgListView.setDividerHeight(0);

        gson = new Gson();

        sendView = (TextView) view.findViewById(R.id.live_send);
        heartImage = (ImageView) view.findViewById(R.id.heartImg);
        heartCount = (TextView) view.findViewById(R.id.heartTv);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Calling equals on the literal keeps a missing "isHistory" extra from throwing. For
        // history playback the send view is made unfocusable.
        if ("yes".equals(getActivity().getIntent().getStringExtra("isHistory"))) {
            Log.e(TAG, "initView: " + getActivity().getIntent().getStringExtra("isHistory") );
            sendView.setFocusable(false);
        }

        return view;
    }

    @Override
    public void initData() {
        Intent intent = getActivity().getIntent();
        String isUp = intent.getStringExtra("isUp");
        String ups = intent.getStringExtra("ups");
        Log.e(TAG, "initData: " + ups );
        // Only the exact string "1" shows the pressed icon; any other value, including a missing
        // extra, shows the default icon.
        if ("1".equals(isUp)){
            heartImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.bottom_icon_praise_pressed));
        }else {
            heartImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.bottom_icon_praise_default));
        }

        heartCount.setText(ups);
        //安卓定时器，延迟3秒执行，10秒循环
        refreshTimer = new Timer();
        TimerTask refreshTask = new MessagePollTask(this);
        // The first run is 3000 ms after scheduling, then runs repeat with a fixed delay of 10000
        // ms. The task runs on the Timer's own background thread, not the UI thread.
        refreshTimer.schedule(refreshTask,3000,10000);

        String url = ApiUrls.baseUrl + ApiUrls.getMessageUrl + ApiUrls.jsonSuffix;
        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        String token = preferences.getString("token","");
        String uuid = preferences.getString("uuid","");
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("uuid",uuid);
        // The stream id comes from the "liveId" intent extra, not from a field, so the activity
        // must supply it.
        map.put("streamId",getActivity().getIntent().getStringExtra("liveId"));
        Http.post(url, map, new MessageListCallback(this));

    }

    @Override
    public void initListener() {
        sendView.setOnClickListener(new SendCommentClick(this));

        heartImage.setOnClickListener(new LikeClick(this));
    }

    Handler mHandler = new MessagePollHandler(this);

    private Timer refreshTimer;


    //取消定时器
    public void cancelTimer(){
        // Guards against a call before initData has created the timer. Calling Timer.cancel again
        // on a cancelled timer has no effect.
        if (null != refreshTimer){
            refreshTimer.cancel();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: " );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: " );
    }
}
