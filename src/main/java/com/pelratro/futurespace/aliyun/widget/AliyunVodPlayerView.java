/*
 * setLocalSource hands a new source to prepare, which stops the old source and the core, shows the
 * loading tip and asks the source for play auth. On success, onSourceReady picks a stream and
 * prepares the core. The core's prepared and error listeners then hide the tip, or show an error
 * in it. Each callback is checked against the current source, so late replies from a replaced
 * source are dropped. SurfaceCallback attaches and detaches the drawing surface. The danmaku layer
 * works on its own.
 */
package com.pelratro.futurespace.aliyun.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.core.QualityChooser;
import com.aliyun.vodplayer.core.listener.VodPlayerCore;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfo;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.media.LocalSource;
import com.pelratro.futurespace.R;

import java.util.List;

/**
 * The app's video player: a surface played by the bundled SDK's player core, the video's title over it, a tip while
 * loading or after an error, and a layer of danmaku (chat lines shown over the video).
 */
public class AliyunVodPlayerView extends FrameLayout {
    /** Colour themes of the player's controls (ThemeChangeListener's type; no theme is chosen yet). */
    public enum Theme {
    }

    /**
     * When this many lines are shown, the oldest is removed before a new one is added.
     */
    private static final int MAX_DANMAKU = 5;
    /**
     * Each chat line is removed 8000 ms (8 s) after it is added.
     */
    private static final long DANMAKU_SHOW_MS = 8000;

    /**
     * Created once in the constructor and reused for every source; it is released only in
     * onDestroy.
     */
    private VodPlayerCore playerCore;
    /**
     * The source now playing; callbacks from any other BasePlayer are compared against it and
     * ignored.
     */
    private BasePlayer source;
    private TextView titleView;
    private TextView tipView;
    private LinearLayout danmakuLayer;
    /**
     * Read only when the core reports prepared, so it still applies if set after setLocalSource
     * but before that point.
     */
    private boolean autoPlay;
    /**
     * False at first, so addDanmaku drops all text until setDanmakuEnabled(true) is called.
     */
    private boolean danmakuEnabled;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Inflated with attachToRoot true, so the children belong to this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.alivc_player_view, this, true);
        titleView = (TextView) findViewById(R.id.alivc_player_title);
        tipView = (TextView) findViewById(R.id.alivc_player_tip);
        danmakuLayer = (LinearLayout) findViewById(R.id.alivc_danmaku_layer);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.alivc_player_surface);
        // The core is given the application context, not the view's context.
        playerCore = new VodPlayerCore(context.getApplicationContext());
        playerCore.setPreparedListener(new PreparedListener(this));
        playerCore.setErrorListener(new ErrorListener(this));
        surfaceView.getHolder().addCallback(new SurfaceCallback(playerCore));
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Plays a source given by its URL (a live stream or a video file).
     */
    public void setLocalSource(LocalSource localSource) {
        titleView.setText(localSource.getTitle());
        prepare(BasePlayer.create(getContext(), localSource));
    }

    private void prepare(BasePlayer player) {
        if (source != null) {
            source.stop();
        }
        // The core is stopped too, so the old stream does not keep playing while the new source
        // resolves.
        playerCore.stop();
        source = player;
        showTip(getContext().getString(R.string.alivc_player_loading));
        // The listener keeps this player, so its replies can be matched against source later.
        source.setListener(new SourceListener(this, player));
        source.requestPlayAuth();
    }

    /**
     * The source has resolved: plays its stream of the asked quality, or its first stream.
     */
    final void onSourceReady(BasePlayer player) {
        // A reply from a source that a later prepare call replaced ends here.
        if (player != source) {
            return;
        }
        QualityChooser chooser = player.getQualityChooser();
        List<PlayInfo> streams = chooser.getPlayInfoList(null);
        // With no streams, nothing plays and the loading tip stays shown.
        if (streams == null || streams.isEmpty()) {
            return;
        }
        // Defaults to the first stream. For streams [A "LD", B "HD"] and quality "HD", B is
        // chosen; if the quality is null, nothing matches and A plays.
        PlayInfo chosen = streams.get(0);
        for (PlayInfo stream : streams) {
            if (stream.getDefinition() != null && stream.getDefinition().equals(player.getQuality())) {
                chosen = stream;
                break;
            }
        }
        playerCore.setDataSource(chosen, chooser.getClientRand());
        playerCore.prepareAsync();
    }

    final void onPrepared() {
        // The tip is hidden either way; without autoPlay the video stays prepared, because no
        // other method in this class starts it.
        tipView.setVisibility(View.GONE);
        if (autoPlay) {
            playerCore.start();
        }
    }

    final void onError(int code, String msg) {
        // The code and message fill the two format arguments of the error string.
        showTip(getContext().getString(R.string.alivc_player_error, code, msg));
    }

    private void showTip(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
    }

    public void setDanmakuEnabled(boolean enabled) {
        danmakuEnabled = enabled;
        danmakuLayer.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // Disabling clears the lines on screen; their pending removals then find nothing to
        // remove.
        if (!enabled) {
            danmakuLayer.removeAllViews();
        }
    }

    /**
     * Shows a chat line over the video for a few seconds; at most MAX_DANMAKU lines show at once.
     */
    public void addDanmaku(String text) {
        if (!danmakuEnabled) {
            return;
        }
        // Keeps at most MAX_DANMAKU lines: the sixth line drops the one at index 0.
        if (danmakuLayer.getChildCount() >= MAX_DANMAKU) {
            danmakuLayer.removeViewAt(0);
        }
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextColor(Color.WHITE);
        line.setShadowLayer(2, 1, 1, Color.BLACK);
        line.setSingleLine(true);
        danmakuLayer.addView(line);
        // Posted on this view. If the cap has already dropped the line, the removal does nothing.
        postDelayed(new DanmakuRemover(danmakuLayer, line), DANMAKU_SHOW_MS);
    }

    /**
     * Stops playback and frees the player; the view plays nothing after this.
     */
    public void onDestroy() {
        if (source != null) {
            source.stop();
            // Cleared so that a late reply from the old source fails the identity check.
            source = null;
        }
        playerCore.stop();
        // Released only after it has been stopped.
        playerCore.release();
    }

    /**
     * Ties each callback to the player it was made for, so stale replies can be spotted.
     */
    private static class SourceListener implements BasePlayer.PlayerCallback {
        private final AliyunVodPlayerView view;
        private final BasePlayer player;

        SourceListener(AliyunVodPlayerView view, BasePlayer player) {
            this.view = view;
            this.player = player;
        }

        @Override
        public void onSuccess(String requestId) {
            view.onSourceReady(player);
        }

        @Override
        public void onError(int code, String msg, String requestId) {
            // Errors are shown only for the current source; success is checked in onSourceReady.
            if (player == view.source) {
                view.onError(code, msg);
            }
        }
    }

    private static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        private final AliyunVodPlayerView view;

        PreparedListener(AliyunVodPlayerView view) {
            this.view = view;
        }

        @Override
        public void onPrepared() {
            view.onPrepared();
        }
    }

    private static class ErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private final AliyunVodPlayerView view;

        ErrorListener(AliyunVodPlayerView view) {
            this.view = view;
        }

        @Override
        public void onError(int errorCode, int errorEvent, String msg) {
            // errorEvent is dropped; only the code and message reach the tip.
            view.onError(errorCode, msg);
        }
    }

    private static class SurfaceCallback implements SurfaceHolder.Callback {
        private final VodPlayerCore playerCore;

        SurfaceCallback(VodPlayerCore playerCore) {
            this.playerCore = playerCore;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            playerCore.setSurface(holder.getSurface());
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            playerCore.notifySurfaceChanged();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Detaches the surface once it is destroyed; surfaceCreated attaches the next one.
            playerCore.setSurface(null);
        }
    }

    /**
     * Holds only the layer and the line, not the player view.
     */
    private static class DanmakuRemover implements Runnable {
        private final LinearLayout layer;
        private final View line;

        DanmakuRemover(LinearLayout layer, View line) {
            this.layer = layer;
            this.line = line;
        }

        @Override
        public void run() {
            layer.removeView(line);
        }
    }
}
