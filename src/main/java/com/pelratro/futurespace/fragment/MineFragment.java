/*
 * The "mine" tab: a header with the user's avatar and name over a fixed seven-entry menu list.
 * onResume reads the stored login token. With a token it shows the stored name and avatar; without
 * one it shows a login/register prompt and the default head image. onItemClick opens the screen
 * for positions 0–5 only when a token is stored, and otherwise opens login; position 6 always
 * opens settings. initData registers a receiver for the "com.zkr.user" action that reloads name
 * and avatar from StorageUtils, and onDestroy unregisters it.
 */
package com.pelratro.futurespace.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.activity.AccountManagerActivity;
import com.pelratro.futurespace.activity.LoginActivity;
import com.pelratro.futurespace.activity.MyCollectActivity;
import com.pelratro.futurespace.activity.MyEnrollActivity;
import com.pelratro.futurespace.activity.MyFollowActivity;
import com.pelratro.futurespace.activity.MyQrcodeActivity;
import com.pelratro.futurespace.activity.MyTopicActivity;
import com.pelratro.futurespace.activity.SettingActivity;
import com.pelratro.futurespace.adapter.MineItemAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.util.StorageUtils;
import com.pelratro.futurespace.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "MineFragment";


    /**
     * Each receiver field is checked for null in onDestroy, so only receivers that were actually
     * created get unregistered.
     */
    private NameReceiver nameReceiver;
    private UserInfoReceiver userInfoReceiver;
    private StorageUtils userUtils;

    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_mine, null);
        userView = (RelativeLayout) view.findViewById(R.id.user_view);
        userPhoto = (RoundImageView) view.findViewById(R.id.user_photo);
        userName = (TextView) view.findViewById(R.id.user_name);
        userInfo = (TextView) view.findViewById(R.id.user_info);

        listView = (ListView) view.findViewById(R.id.mine_list);
        listView.setDividerHeight(0);
        return view;
    }

    private RelativeLayout userView;
    private RoundImageView userPhoto;
    private TextView userName;
    private TextView userInfo;
    private ListView listView;
    /**
     * The order of this list defines the positions that onItemClick switches on, so the entries
     * and the cases must stay in step.
     */
    private List<String> menuItems = new ArrayList<>();
    private MineItemAdapter itemAdapter;

    @Override
    public void initData() {
        //初始化列表
        initMenuItems();
        userUtils = new StorageUtils();
        // The adapter is given the menu list, so the row positions it reports are indexes into
        // menuItems.
        itemAdapter = new MineItemAdapter(menuItems,getActivity());
        listView.setAdapter(itemAdapter);

        //注册广播接收器
        userInfoReceiver = new UserInfoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zkr.user");
        // The receiver is registered on the host activity, so onDestroy has to unregister it from
        // the same activity.
        getActivity().registerReceiver(userInfoReceiver,filter);
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(this);
        userView.setOnClickListener(new MineAccountClick(this));
    }

    private void initMenuItems(){
        // Clearing first means a repeated initData rebuilds seven entries instead of appending
        // duplicates.
        menuItems.clear();
        menuItems.add("我的收藏");
        menuItems.add("我的关注");
        menuItems.add("我的兴趣");
        menuItems.add("我的活动");
        menuItems.add("我的积分");
        menuItems.add("账户管理");
        menuItems.add("系统设置");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // An empty token, which is also the default when none is stored, is treated as "not logged
        // in" in every case below.
        String token = preferences.getString("token", "");
        // Each case number is an index into menuItems as built in initMenuItems. For example,
        // position 0 is the first entry, and position 6 is the last entry, settings.
        switch (position){
            case 0:{
                if (!token.equals("")) {
                    //用户登录状态成功

                    Intent intent = new Intent(getActivity(),MyCollectActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }break;
            case 1:{
                if (!token.equals("")) {
                    //用户登录状态成功

                    Intent intent = new Intent(getActivity(),MyTopicActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }break;
            case 2:{
                if (!token.equals("")) {
                    //用户登录状态成功

                    Intent intent = new Intent(getActivity(),MyFollowActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }break;
            case 3:{
                if (!token.equals("")) {
                    //用户登录状态成功

                    Intent intent = new Intent(getActivity(),MyEnrollActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }break;
            case 4:{
                if (!token.equals("")) {
                    //用户登录状态成功

                    Intent intent = new Intent(getActivity(),MyQrcodeActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }break;
            case 5:{
                if (!token.equals("")) {
                    //用户登录状态成功

                    Intent intent = new Intent(getActivity(),AccountManagerActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }break;
            // Settings is the only entry that does not check the token.
            case 6:{
                    Intent intent = new Intent(getActivity(),SettingActivity.class);
                    startActivity(intent);
            }break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " );
        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        String token = preferences.getString("token","");
        if (!token.equals("")) {
            String name = preferences.getString("name", "");
            // The stored "headid" value goes straight to Glide as the image source.
            String headId = preferences.getString("headid","");
            Log.e(TAG, "onResume:headid -> " + headId);
            Log.e(TAG, "onResume: " + headId.length());
            userName.setText(name);
            // The placeholder, error and fallback images are all default_head, so a missing,
            // failing or null avatar source still shows the default head, cropped to a circle.
            RequestOptions options = new RequestOptions()
                    .circleCrop().placeholder(R.mipmap.default_head)
                    .error(R.mipmap.default_head).fallback(R.mipmap.default_head);
            Glide.with(this).load(headId).apply(options).into(userPhoto);
        }else {
            userName.setText("登录/注册");
            // For logged-out users the default head is loaded with an explicit circle-crop
            // transform, so it matches the logged-in look.
            Glide.with(this).load(R.mipmap.default_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userPhoto);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if ( null != userInfoReceiver){
            // unregisterReceiver throws for a receiver that is not registered, hence the null
            // checks.
            getActivity().unregisterReceiver(userInfoReceiver);
        }
        if ( null != nameReceiver){
            getActivity().unregisterReceiver(nameReceiver);
        }
    }

    /**
     * Runs when a "com.zkr.user" broadcast arrives and reloads name and avatar from StorageUtils
     * instead of reading the intent.
     */
    private class UserInfoReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive: " + StorageUtils.getUserName(getActivity()));
            Log.e(TAG, "onReceive: " + StorageUtils.getUserHeadId(getActivity()));
            userName.setText(StorageUtils.getUserName(getActivity()));
            // Declared as Object so it can hold either the stored value or the Integer drawable id
            // used as a fallback; Glide's load(Object) accepts both.
            Object headId = StorageUtils.getUserHeadId(getActivity());
            if (null == headId){
                headId = R.mipmap.default_head;
            }
            Glide.with(MineFragment.this).load(headId).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userPhoto);
        }
    }

    /**
     * Takes the new name straight from the broadcast's "name" extra.
     */
    private class NameReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive: " + intent.getStringExtra("name"));
            userName.setText(intent.getStringExtra("name"));
        }
    }

    /**
     * Logs the "head" extra but always loads the default head image, whatever the extra holds.
     */
    private class HeadReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive: " + intent.getStringExtra("head"));
            Glide.with(MineFragment.this).load(R.mipmap.default_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userPhoto);
        }
    }
}
