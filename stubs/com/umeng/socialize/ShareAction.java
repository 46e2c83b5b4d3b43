// Stand-in for the UMeng social share service: builds a share and its share board. The board is a
// plain dialog listing the platforms and the buttons that the app added; a tap goes to the app's
// board listener, or, with none, shares to the tapped platform. A share goes nowhere (there is no
// platform app or network here): it reports its start and its result to the share listener, on the
// main thread, as the service would once the platform answered.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private UMShareListener callback;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        for (SHARE_MEDIA p : platforms) {
            displayList.add(p);
        }
        return this;
    }

    /** Adds a button of the app's own to the board: its text, keyword, icon and pressed icon. */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform button = new SnsPlatform();
        button.showWord = showWord;
        button.deN = keyword;
        button.deQ = icon;
        buttons.add(button);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        open(new ShareBoardConfig());
    }

    /** Shows the board: the platforms first, then the added buttons, and the cancel button. */
    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> items = new ArrayList<>();
        final List<SHARE_MEDIA> medias = new ArrayList<>();
        for (SHARE_MEDIA p : displayList) {
            SnsPlatform item = new SnsPlatform();
            item.showWord = p.getShowWord();
            item.deN = p.name().toLowerCase();
            items.add(item);
            medias.add(p);
        }
        for (SnsPlatform button : buttons) {
            items.add(button);
            medias.add(null);
        }
        String[] labels = new String[items.size()];
        for (int k = 0; k < labels.length; k++) {
            labels[k] = items.get(k).showWord;
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> {
                    SHARE_MEDIA tapped = medias.get(which);
                    if (boardListener != null) {
                        boardListener.onclick(items.get(which), tapped);
                    } else if (tapped != null) {
                        setPlatform(tapped).share();
                    }
                })
                .setNegativeButton(config.getCancelText(), null)
                .show();
    }

    /** Shares to the platform set; the outcome reaches the share listener. */
    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        if (listener == null || target == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onStart(target));
        handler.post(() -> {
            if (media == null && (text == null || text.isEmpty())) {
                listener.onError(target, new IllegalArgumentException("nothing to share"));
            } else {
                listener.onResult(target);
            }
        });
    }
}
