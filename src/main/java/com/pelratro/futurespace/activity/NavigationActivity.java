/*
 * First-run guide made of three full-screen banner images with skip and start buttons, plus a
 * privacy dialog the user must accept. The first_run preference isFirst, which defaults to true,
 * decides the path. When it is false, onCreate goes straight to MainActivity and finishes.
 * Otherwise onCreate builds the guide and onPostCreate shows the dialog. Agreeing stores false so
 * the next launch skips the guide, and skip or start opens IndexActivity.
 */
package com.pelratro.futurespace.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelratro.futurespace.MainActivity;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.model.BannerLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动时的引导界面，结束后进入主页面
 */
public class NavigationActivity extends AppCompatActivity {

    private static final String TAG = "NavigationActivity";//用于在打印日志时使用

    /**
     * 声明导航轮播的图片列表，跳过按钮，立即体验按钮
     */
    private List<Integer> mImgs;
    private TextView skipText;
    private TextView startText;
    private Banner banner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 已同意隐私政策（不是首次启动）：直接进入主界面
        if (!getSharedPreferences("first_run", MODE_PRIVATE).getBoolean("isFirst", true)) {
            // A missing key counts as a first run, so a fresh install always sees the guide. The
            // return below keeps the layout and listeners from being set up in an activity that is
            // already finishing.
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_navigation);
        //全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        banner = findViewById(R.id.navigation_banner);
        startText = findViewById(R.id.navigation_start);
        skipText = findViewById(R.id.skip);
        startText.setOnClickListener(view -> enterMain());
        skipText.setOnClickListener(view -> enterMain());
        initBanner();
        banner.setOnPageChangeListener(new NavigationPageChangeListener(this));
    }

    /**
     * The dialog is shown after onCreate and onStart have finished, so the activity window exists.
     * It appears each time the guide is shown, that is until the user agrees.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showPrivacyDialog();
    }

    /**
     * 进入主页面界面
     */
    final void enterMain(){
        startActivity(new Intent(this, IndexActivity.class));
        // finish removes the guide from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    /**
     * 初始化图片轮播
     */
    private void initBanner(){
        mImgs = new ArrayList<>();
        mImgs.add(R.drawable.show1);
        mImgs.add(R.drawable.show2);
        mImgs.add(R.drawable.show3);
        banner.setBannerStyle(0);
        banner.setImageLoader(new BannerLoader());
        banner.setImages(mImgs);
        // Auto-play is off, so pages change only by swiping; page changes go to a listener that
        // receives this activity.
        banner.isAutoPlay(false);
        banner.setBannerAnimation(com.youth.banner.Transformer.enf);
        banner.start();
    }

    // 显示隐私政策对话框，同意后记录已不是首次运行
    private void showPrivacyDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_policy, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so Back or a tap outside does not close it; only agree
        // or cancel do.
        builder.setCancelable(false);
        builder.setView(dialogView);
        dialogView
                .findViewById(R.id.tv_see_pp)
                .setOnClickListener(view -> startActivity(new Intent(this, PrivacyPolicyActivity.class)));

        // Cancel ends the whole process with System.exit(0), not just this activity.
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(view -> System.exit(0));
        AlertDialog dialog = builder.create();

        dialogView.findViewById(R.id.btn_agree)
                .setOnClickListener(v -> {
                    // The flag is written before the dialog is dismissed, so the guide is skipped
                    // on the next launch even if the user leaves right after agreeing.
                    SharedPreferences.Editor edit = getSharedPreferences("first_run", MODE_PRIVATE).edit();
                    edit.putBoolean("isFirst", false);
                    edit.apply();
                    edit.commit();
                    dialog.dismiss();
                });

        dialog.show();
    }
}
