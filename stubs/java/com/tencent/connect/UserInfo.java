// Stand-in for the QQ OpenSDK (com.tencent.connect): the QQ profile request; there is no QQ server, so it fails.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        UiError error = new UiError(-1, "QQ is not available", "no QQ server in this build");
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }
}
