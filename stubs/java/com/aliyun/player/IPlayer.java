// Stand-in for the Aliyun player SDK (com.aliyun.player): the player interface; the stand-in decodes nothing.
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.videoview.AliDisplayView;

/**
 * Declares only part of the Aliyun SDK's IPlayer: there is no seeking, duration or playback
 * position here, so code that calls those cannot build against this stub.
 */
public interface IPlayer {
    int idle = 0;
    int initialized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    void prepare();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void setSurface(Surface surface);

    void surfaceChanged();

    void setDisplayView(AliDisplayView view);

    boolean isAutoPlay();

    void setAutoPlay(boolean autoPlay);

    boolean isLoop();

    void setLoop(boolean loop);

    boolean isMute();

    void setMute(boolean mute);

    float getVolume();

    void setVolume(float volume);

    ScaleMode getScaleMode();

    void setScaleMode(ScaleMode mode);

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setCacheConfig(CacheConfig config);

    Object getUserData();

    void setUserData(Object userData);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo info);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }
}
