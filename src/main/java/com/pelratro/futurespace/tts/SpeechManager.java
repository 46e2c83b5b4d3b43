/*
 * A process-wide singleton on the application context. prepareSynthesizer clears earlier results
 * and records five checks (declared permissions, app id and keys, parameter values, TTS mode and
 * listener), each as null when it passes or as a message. None of the checks starts the engine.
 */
package com.pelratro.futurespace.tts;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.pelratro.futurespace.check.AutoCheck;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 合成引擎的自检：在新线程里检查应用声明的权限、鉴权信息和合成参数，
 * 完成后通过 handler 发送消息 100，obj 为本对象（见 ReleaseRunnable）。
 */
public class SpeechManager extends AutoCheck {

    private static final String[] PERMISSIONS = {
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.MODIFY_AUDIO_SETTINGS",
            "android.permission.READ_PHONE_STATE"
    };

    private static SpeechManager instance;

    private final Context context;

    volatile boolean isFinished = false;

    private SpeechManager(Context context) {
        this.context = context;
    }

    public static synchronized SpeechManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton holds no Activity; later calls
            // ignore their context argument.
            instance = new SpeechManager(context.getApplicationContext());
        }
        return instance;
    }

    public void init(SynthesizerConfig config, Handler handler) {
        // Each call starts a new thread, so two quick calls can run their checks at the same time.
        new Thread(new ReleaseRunnable(this, config, handler), "SpeechManager-check").start();
    }

    static SpeechManager prepareSynthesizer(SpeechManager manager, SynthesizerConfig config) {
        // Locking on the manager makes clearing and recording one step against any other code
        // locked on it.
        synchronized (manager) {
            manager.clearResults();
            manager.addResult("权限", manager.checkPermissions());
            // One message covers all three credentials and does not say which one is empty.
            manager.addResult("鉴权信息", TextUtils.isEmpty(config.getAppId()) || TextUtils.isEmpty(config.getAppKey())
                    || TextUtils.isEmpty(config.getSecretKey()) ? "appId、appKey 或 secretKey 为空" : null);
            manager.addResult("合成参数", checkParams(config.getParams()));
            manager.addResult("合成模式", config.getTtsMode() == null ? "未设置 TtsMode" : null);
            manager.addResult("回调", config.getListener() == null ? "未设置 SpeechSynthesizerListener" : null);
        }
        return manager;
    }

    private String checkPermissions() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares none, so all four then count
            // as missing.
            List<String> declared = info.requestedPermissions == null ? Arrays.<String>asList()
                    : Arrays.asList(info.requestedPermissions);
            StringBuilder missing = new StringBuilder();
            for (String permission : PERMISSIONS) {
                if (!declared.contains(permission)) {
                    missing.append(missing.length() == 0 ? "AndroidManifest.xml 未声明：" : "，").append(permission);
                }
            }
            return missing.length() == 0 ? null : missing.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "读取应用信息失败：" + e.getMessage();
        }
    }

    private static String checkParams(Map<String, String> params) {
        if (params == null) {
            return "参数为空";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Stops at the first null value, so only one parameter is named even when several are
            // null; an empty map passes.
            if (entry.getValue() == null) {
                return "参数 " + entry.getKey() + " 为空";
            }
        }
        return null;
    }
}
