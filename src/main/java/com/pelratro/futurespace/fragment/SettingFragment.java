/*
 * Shows the app settings screen from R.xml.pref_setting and handles clicks on the clear-cache,
 * version, about and logout entries. onCreate looks up the preferences by key, shows the current
 * cache size as a summary, and removes the logout entry when no token is stored. onPreferenceClick
 * switches on the preference key. The clear-cache and logout entries open confirmation dialogs
 * that are built the first time they are needed and reused after that; the button actions are
 * passed to listener objects that hold this fragment.
 */
package com.pelratro.futurespace.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.util.CacheUtils;

public class SettingFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    private static final String TAG = "SettingFragment";
    /**
     * Each key must match a key in pref_setting, because findPreference returns null for an
     * unknown key and the calls made on the results would then fail.
     */
    private static final String PUSH_RECEIVE = "push_receive";
    private static final String ENABLE_PIC = "enable_pic";
    private static final String ENABLE_VIDEO = "enable_video";
    private static final String CLEAR_CACHE = "clear_cache";
    private static final String NEW_VERSION = "new_version";
    private static final String APP_ABOUT = "app_about";
    private static final String APP_LOGOUT = "app_loginout";
    AlertDialog clearCacheDialog;
    AlertDialog exitDialog;
    private SwitchPreference pushSwitch;
    private SwitchPreference picSwitch;
    private SwitchPreference videoSwitch;
    Preference clearCachePref;
    private Preference newVersionPref;
    private Preference aboutPref;
    private Preference logoutPref;


    @SuppressLint("NewApi")
    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_setting);
        picSwitch = (SwitchPreference) findPreference(ENABLE_PIC);
        videoSwitch = (SwitchPreference) findPreference(ENABLE_VIDEO);
        clearCachePref = findPreference(CLEAR_CACHE);
        newVersionPref = findPreference(NEW_VERSION);
        aboutPref = findPreference(APP_ABOUT);
        logoutPref = findPreference(APP_LOGOUT);
        try {
            // If reading the cache size throws, the summary is simply left as it is in the XML.
            String cacheSize = CacheUtils.getCacheSize(getActivity().getApplication());
            clearCachePref.setSummary(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences userinfo = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        Log.e(TAG, "onCreate: " + (userinfo == null));
        // 未登录时隐藏退出登录项
        if (userinfo == null || TextUtils.isEmpty(userinfo.getString("token", ""))) {
            Log.e(TAG, "onCreate:清除登录 ");
            getPreferenceScreen().removePreference(logoutPref);
        }
        clearCachePref.setOnPreferenceClickListener(this);
        newVersionPref.setOnPreferenceClickListener(this);
        aboutPref.setOnPreferenceClickListener(this);
        logoutPref.setOnPreferenceClickListener(this);

    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Log.e(TAG, "onPreferenceClick: " + preference.getKey());
        // Returning true marks the click as handled; any key not listed here returns false so the
        // default handling applies.
        switch (preference.getKey()) {
            case CLEAR_CACHE:
                showClearCacheDialog();
                break;
            case NEW_VERSION:
                PackageManager manager = getActivity().getPackageManager();
                String packageName = getActivity().getPackageName();

                PackageInfo packageInfo = null;
                try {
                    // If the package cannot be found, packageInfo stays null and no toast is
                    // shown.
                    packageInfo = manager.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (packageInfo != null) {
                    String version = packageInfo.versionName;
                    Toast.makeText(getActivity(), "当前版本号" + version, Toast.LENGTH_SHORT).show();
                }
                break;
            case APP_ABOUT:
                Toast.makeText(getActivity(), "about", Toast.LENGTH_SHORT).show();
                break;
            case APP_LOGOUT:
                exit();
                break;
            default:
                return false;
        }
        return true;
    }

    private void showClearCacheDialog() {
        // The dialog is built on the first call and shown again on later calls, so its title and
        // listeners are fixed the first time.
        if (clearCacheDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("确定清除缓存？")
                    .setPositiveButton("确定", new ClearCacheDialogListener(this))
                    .setNegativeButton("取消", new CancelDialogListener(this));
            clearCacheDialog = builder.create();
        }
        clearCacheDialog.show();
    }


    private void exit() {
        // Built lazily like the clear-cache dialog; the confirm button's action is carried out by
        // LogoutDialogListener.
        if (exitDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("确定退出？")
                    .setPositiveButton("确定", new LogoutDialogListener(this))
                    .setNegativeButton("取消", new DismissDialogListener(this));
            exitDialog = builder.create();
        }
        exitDialog.show();
    }


}
