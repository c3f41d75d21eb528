package com.gyf.immersionbar;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Keeps one ImmersionDelegate per fragment and forwards each lifecycle callback to it, but only
 * once get has created it.
 */
public final class w_2 extends Fragment {
    public ImmersionDelegate delegate;

    /**
     * Creates delegate on the first call only, so later observers are ignored until onDestroyView
     * clears delegate.
     */
    public ImmersionBar get(Object observer) {
        if (delegate == null) {
            delegate = new ImmersionDelegate(observer);
        }
        return delegate.get();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (delegate != null) {
            delegate.onActivityCreated(getResources().getConfiguration());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (delegate != null) {
            delegate.onDestroy();
            // Dropped so the next get call builds a fresh ImmersionDelegate.
            delegate = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }
}
