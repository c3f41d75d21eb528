// Stand-in for XXPermissions (com.hjq.permissions): an invisible fragment that opens the settings screen of each
// special permission still missing, then asks the platform for the runtime ones, and reports what was granted.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_SPECIAL = 0x5A1;
    private static final int REQUEST_RUNTIME = 0x5A2;
    private List<String> all;
    private final List<String> specials = new ArrayList<>();
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private boolean started;

    static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.all = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (all == null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started || all == null) return;
        started = true;
        for (String p : all) if (XXPermissions.isSpecial(p)) specials.add(p);
        next();
    }

    private void next() {
        Activity activity = getActivity();
        while (!specials.isEmpty()) {
            String p = specials.remove(0);
            if (XXPermissions.granted(activity, p)) continue;
            try {
                startActivityForResult(XXPermissions.settingsIntent(activity, p), REQUEST_SPECIAL);
                return;
            } catch (RuntimeException ignored) {
                // no settings screen for it here: it stays denied
            }
        }
        List<String> ask = new ArrayList<>();
        for (String p : all) {
            String asked = XXPermissions.platformName(p);
            if (asked != null && !XXPermissions.granted(activity, p) && !ask.contains(asked)) ask.add(asked);
        }
        if (ask.isEmpty() || Build.VERSION.SDK_INT < 23) finish();
        else requestPermissions(ask.toArray(new String[0]), REQUEST_RUNTIME);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (requestCode == REQUEST_SPECIAL) next();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_RUNTIME) finish();
    }

    private void finish() {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String p : all) {
            if (XXPermissions.granted(activity, p)) {
                granted.add(p);
                continue;
            }
            denied.add(p);
            String asked = XXPermissions.platformName(p);
            if (asked != null && Build.VERSION.SDK_INT >= 23 && !activity.shouldShowRequestPermissionRationale(asked)) doNotAskAgain = true;
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, true, callback);
            return;
        }
        interceptor.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback);
        if (!granted.isEmpty()) interceptor.grantedPermissionRequest(activity, all, granted, false, callback);
    }
}
