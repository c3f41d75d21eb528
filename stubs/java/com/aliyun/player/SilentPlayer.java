// Stand-in for the Aliyun player SDK (com.aliyun.player): the player behind both interfaces. It decodes
// nothing: every source plays as one second of nothing. On the main thread it reports prepared after
// prepare(), rendering started after the first start() (unless mDisableVideo), and completion when the
// second has run out; with loop set the second starts again instead.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.videoview.AliDisplayView;

import java.util.HashMap;
import java.util.Map;

/**
 * Both the single and the list player are this one object with no decoder. Every state change and
 * listener call comes from a one-second timer on the main looper, not from any media or network.
 */
final class SilentPlayer implements AliPlayer, AliListPlayer {
    private static final long LENGTH_MS = 1000;
    /** The source of the player that last started playing (read by tests through AliPlayerFactory). */
    static String lastStarted;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::reachEnd;
    private final Map<String, String> urls = new HashMap<>();
    private String source;
    private int state = idle;
    private boolean released, rendered, autoPlay, loop, mute;
    private long remaining, startedAt;
    private float volume = 1f;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private PlayerConfig config = new PlayerConfig();
    private Object userData;
    private OnPreparedListener onPrepared;
    private OnRenderingStartListener onRenderingStart;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnStateChangedListener onStateChanged;

    @Override
    public void setDataSource(UrlSource source) {
        use(source == null ? null : source.getUri());
    }

    @Override
    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    @Override
    public boolean moveTo(String uid) {
        if (released || !urls.containsKey(uid)) return false;
        use(urls.get(uid));
        prepare();
        return true;
    }

    @Override
    public void removeSource(String uid) {
        urls.remove(uid);
    }

    @Override
    public void clear() {
        urls.clear();
    }

    /**
     * The count is ignored here, unlike the Aliyun list player, which preloads that many sources
     * ahead of the current one.
     */
    @Override
    public void setPreloadCount(int count) {
    }

    private void use(String uri) {
        if (released) return;
        handler.removeCallbacksAndMessages(null);
        source = uri;
        setState(uri == null ? idle : initialized);
    }

    @Override
    public void prepare() {
        if (released) return;
        handler.removeCallbacksAndMessages(null);
        handler.post(() -> {
            if (source == null || source.isEmpty()) {
                setState(error);
                if (onError != null) onError.onError(new ErrorInfo(ErrorCode.ERROR_NO_SOURCE, "no source set", ""));
                return;
            }
            remaining = LENGTH_MS;
            rendered = false;
            setState(prepared);
            if (onPrepared != null) onPrepared.onPrepared();
            if (autoPlay) start();
        });
    }

    @Override
    public void start() {
        if (released || (state != prepared && state != paused && state != completion)) return;
        if (state == completion) remaining = LENGTH_MS;
        setState(started);
        lastStarted = source;
        if (!rendered && !config.mDisableVideo) {
            rendered = true;
            handler.post(() -> {
                if (state == started && onRenderingStart != null) onRenderingStart.onRenderingStart();
            });
        }
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(end, remaining);
    }

    private void reachEnd() {
        if (loop) {
            remaining = LENGTH_MS;
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(end, remaining);
            return;
        }
        setState(completion);
        if (onCompletion != null) onCompletion.onCompletion();
    }

    @Override
    public void pause() {
        if (released || state != started) return;
        handler.removeCallbacks(end);
        remaining = Math.max(0, remaining - (SystemClock.uptimeMillis() - startedAt));
        setState(paused);
    }

    @Override
    public void stop() {
        if (released) return;
        handler.removeCallbacksAndMessages(null);
        if (state != idle) setState(stopped);
    }

    @Override
    public void reset() {
        use(null);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        released = true;
        onPrepared = null;
        onRenderingStart = null;
        onCompletion = null;
        onError = null;
        onStateChanged = null;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (onStateChanged != null) onStateChanged.onStateChanged(newState);
    }

    /**
     * The surface is ignored and nothing is drawn, unlike the Aliyun player, which renders the
     * decoded video onto it.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void surfaceChanged() {
    }

    /**
     * The view is ignored here, unlike the Aliyun player, which shows its video in it.
     */
    @Override
    public void setDisplayView(AliDisplayView view) {
    }

    @Override
    public boolean isAutoPlay() {
        return autoPlay;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        this.scaleMode = mode;
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    /**
     * The config is ignored and nothing is cached, unlike the Aliyun player, which caches played
     * media in the configured directory.
     */
    @Override
    public void setCacheConfig(CacheConfig config) {
    }

    @Override
    public Object getUserData() {
        return userData;
    }

    @Override
    public void setUserData(Object userData) {
        this.userData = userData;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStart = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChanged = listener;
    }

    /** Nothing is loaded over a network, so loading is never reported. */
    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
    }
}
