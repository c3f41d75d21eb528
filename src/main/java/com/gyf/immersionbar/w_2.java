package com.gyf.immersionbar;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Keeps one n_2 per fragment and forwards each lifecycle callback to it, but only once b has
 * created it.
 */
public final class w_2 extends Fragment {
    public n_2 n;

    /**
     * Creates n on the first call only, so later observers are ignored until onDestroyView clears
     * n.
     */
    public l_2 b(Object observer) {
        if (n == null) {
            n = new n_2(observer);
        }
        return n.b();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (n != null) {
            n.c(getResources().getConfiguration());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (n != null) {
            n.d(newConfig);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (n != null) {
            n.e();
            // Dropped so the next b call builds a fresh n_2.
            n = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (n != null) {
            n.f();
        }
    }
}
