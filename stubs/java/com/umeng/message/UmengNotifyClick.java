// Stand-in for the Umeng push SDK (com.umeng.message): reads a vendor-channel click intent; with no push
// channel no intent carries a message, so onMessage is never called.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public abstract class UmengNotifyClick {
    public abstract void onMessage(UMessage msg);

    public void onCreate(Activity activity, Intent intent) {
    }

    public void onNewIntent(Intent intent) {
    }
}
