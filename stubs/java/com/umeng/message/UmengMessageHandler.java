// Stand-in for the Umeng push SDK (com.umeng.message): message handler base class (no message arrives).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    /** Null: no notification of its own. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
