package com.gyf.immersionbar;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Keeps one ImmersionDelegate per fragment and forwards each lifecycle callback to it, but only once b has
 * created it.
 */
public final class w_2 extends Fragment {
    public ImmersionDelegate n;

    /**
     * Creates n on the first call only, so later observers are ignored until onDestroyView clears
     * n.
     */
    public ImmersionBar b(Object observer) {
        if (n == null) {
            n = new ImmersionDelegate(observer);
        }
        return n.get();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (n != null) {
            n.onActivityCreated(getResources().getConfiguration());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (n != null) {
            n.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (n != null) {
            n.onDestroy();
            // Dropped so the next b call builds a fresh ImmersionDelegate.
            n = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (n != null) {
            n.onResume();
        }
    }
}
