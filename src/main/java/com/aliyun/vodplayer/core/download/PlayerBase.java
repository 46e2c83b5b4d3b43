/*
 * Base for the download preparation flows: it holds the application Context weakly and the
 * MediaListListener that receives either the info list or an error. Its create factory picks the
 * subclass from the source object's type.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.aliyun.vodplayer.media.DownloadMediaResult;
import com.aliyun.vodplayer.media.MediaConfig;
import com.aliyun.vodplayer.media.MediaRequest;

import java.lang.ref.WeakReference;

/**
 * 下载准备流程的父类
 */
public abstract class PlayerBase {
    protected WeakReference<Context> mContextWeak;
    protected MediaListListener listener;

    PlayerBase(Context context) {
        // Only the application Context is referenced, and weakly, so a passed-in Activity is not
        // retained; context must be non-null or this line throws.
        this.mContextWeak = new WeakReference<>(context.getApplicationContext());
    }

    public void setListener(MediaListListener l) {
        this.listener = l;
    }

    public abstract void prepare();

    public abstract void prepareAsync();

    /**
     * 根据数据源的类型创建对应的实现，无法识别时返回null
     *
     */
    public static <T> PlayerBase create(Context context, T obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof DownloadMediaResult) {
            return new PlayAuthPlayer(context, (DownloadMediaResult) obj);
        } else if (obj instanceof MediaConfig) {
            return new NetFlowDownloadPlayer(context, (MediaConfig) obj);
        } else if (obj instanceof MediaRequest) {
            return new NetFlowDownloader(context, (MediaRequest) obj);
        } else {
            return null;
        }
    }
}
