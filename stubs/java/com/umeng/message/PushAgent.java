// Stand-in for the Umeng push SDK (com.umeng.message): no push service; registration always fails; the message
// handler set is kept (getMessageHandler), so a message can be handed to it as the SDK would.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    /** No push server sends messages; the handler is kept for whoever delivers one (as the SDK does). */
    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    /** There is no push server: the callback is told, on the main thread, that registration failed. */
    public void register(UPushRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("-1", "push not available"));
    }

    /** Empty: the device is never registered. */
    public String getRegistrationId() {
        return "";
    }
}
