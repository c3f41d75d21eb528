/*
 * Sets up the Umeng push and analytics SDK, turns incoming push messages into system notifications
 * and reports the device push token to the app's backend. preInit passes the key and channel only.
 * init completes the setup with the secret, installs the handlers from setupMessageHandlers,
 * registers for a device token and, in the main process only, adds the vendor push channels.
 * Handlers send each message through buildNotificationDetailed, which reads text from the
 * payload's body object. Both report methods post the same JSON fields through EasyHttp and ignore
 * the reply.
 */
package app.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.kvstore.AppSettings;

import com.jalrotro.richway.App;
import com.jalrotro.richway.net.latest.interceptor.HeaderInterceptorKt;
import com.jalrotro.richway.net.old.api.ReportPushTokenApi;
import com.jalrotro.richway.ui.activity.HomeActivity;
import com.qq.e.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import com.hjq.http.lifecycle.ApplicationLifecycle;

import com.hjq.http.listener.OnHttpListener;

import com.hjq.http.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONException;
import org.json.JSONObject;

import com.hjq.http.EasyHttp;

public class UMPushHelper {
    /**
     * Read once, when the class is first loaded, so App.context must already be non-null by then;
     * the value is the group key for every notification built here.
     */
    public static final String appName = App.context.getResources().getString(R.string.app_name);

    /**
     * Used by all three message-handler callbacks; it hands its arguments unchanged to
     * buildNotificationDetailed.
     */
    public static Notification buildNotification(Context context, NotificationManager notificationManager, UMessage msg) {
        return UMPushHelper.buildNotificationDetailed(context, notificationManager, msg);
    }

    /**
     * Reads the UMENG_CHANNEL entry from the manifest meta-data. The result is the SDK channel in
     * init and preInit and also the notification channel id and name. Returns null only when the
     * context is null.
     */
    public static String getChannelName(Context context) {
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Appending an empty string turns whatever type is stored, such as an
                        // integer, into its text form.
                        channelName = applicationInfo.metaData.get("UMENG_CHANNEL") + "";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // "Unknown" is used when there is no meta-data bundle, the package lookup fails or the
        // value is empty, so a non-null context always yields a non-empty value.
        if (TextUtils.isEmpty(channelName)) {
            channelName = "Unknown";
        }
        return channelName;
    }

    /**
     * Builds a notification from the message's raw JSON. The body object must exist and hold both
     * title and text. Text becomes the content and the title shown is always empty. If body exists
     * but a key is missing, an empty-content notification comes back. If body is missing, null
     * comes back, so callers must check before posting.
     */
    public static Notification buildNotificationDetailed(Context context, NotificationManager notificationManager, UMessage msg) {
        context.getResources().getString(R.string.app_name);
        Intent intent = null;
        String content = null;
        boolean parsed = false;
        Notification fallbackNotification = null;
        try {
            JSONObject jsonObject = msg.getRaw().getJSONObject("body");
            // The intent is created only after body is found, so a non-null intent in the finally
            // block marks the case where body parsed but a later key failed.
            intent = new Intent(context, HomeActivity.class);
            // The value is not used, but a missing title key still throws here and sends the
            // message to the empty fallback.
            jsonObject.getString("title");
            content = jsonObject.getString("text");
            // Set last, so it is true only when title and text were both read.
            parsed = true;
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // 解析失败时构建空内容的通知
            if (!parsed) {
                // Example: raw {"body":{"text":"hi"}} finds body and builds the intent, then fails
                // on title, so this branch builds an empty notification. Raw JSON without body
                // goes to the log line instead and the method returns null.
                if (intent != null) {
                    PendingIntent pendingIntent;
                    // Android 12 and later require an explicit mutability flag on a PendingIntent;
                    // earlier versions get a one-shot intent. Using the message's hash code as the
                    // request code keeps pending intents for different messages from replacing one
                    // another.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(context, msg.hashCode(),
                                intent, PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getActivity(context, msg.hashCode(),
                                intent, PendingIntent.FLAG_ONE_SHOT);
                    }
                    Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    // Same settings as the normal path but with empty title and text;
                    // VISIBILITY_SECRET keeps the notification off the lock screen.
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                            .setContentTitle("")
                            .setContentText("")
                            .setSmallIcon(com.xcs.ttwallpaper.R.mipmap.app_icon)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setAutoCancel(true)
                            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                            .setDefaults(0)
                            .setWhen(System.currentTimeMillis())
                            .setContentIntent(pendingIntent)
                            .setSound(notificationSound);

                    // From Android 8.0 a notification needs a channel to be shown, so a
                    // high-importance channel named by getChannelName is created for each build
                    // and attached. Creating a channel id that already exists does not reset
                    // settings the user has changed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String CHANNEL_ID = getChannelName(context);
                        int importance = NotificationManager.IMPORTANCE_HIGH;

                        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, importance);
                        mChannel.enableLights(true);
                        mChannel.enableVibration(true);

                        notificationManager.createNotificationChannel(mChannel);
                        notificationBuilder.setChannelId(CHANNEL_ID);
                    }

                    // Mark as a group
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationBuilder.setGroup("group").setGroupSummary(false);
                    }
                    // This call replaces the "group" key set just above, so on every API level the
                    // group that takes effect is appName.
                    notificationBuilder.setGroup(appName)
                            .setGroupSummary(false);

                    fallbackNotification = notificationBuilder.build();
                } else {
                    // Reached only when body was missing: nothing is built and the method returns
                    // null.
                    Log.e("UMPushHelper", "intent is null,notification is error");
                }
            }
        }
        // Every parse failure returns here, so the code below runs only with a non-null intent and
        // the text read from body.
        if (!parsed) {
            return fallbackNotification;
        }

        PendingIntent pendingIntent;
        // Same flag and request-code choice as the fallback path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, msg.hashCode(),
                    intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, msg.hashCode(),
                    intent, PendingIntent.FLAG_ONE_SHOT);
        }
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Only the text comes from the payload. Max priority, the default notification sound and
        // setDefaults(0) decide the alert before Android 8.0; from 8.0 the channel's settings
        // decide it instead.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setContentTitle("")
                .setContentText(content)
                .setSmallIcon(com.xcs.ttwallpaper.R.mipmap.app_icon)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setDefaults(0)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setSound(notificationSound);

        // Channel setup as in the fallback; the id, for example "Unknown" when the manifest has no
        // channel, is also the name the user sees.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = getChannelName(context);
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, importance);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);

            notificationManager.createNotificationChannel(mChannel);
            notificationBuilder.setChannelId(CHANNEL_ID);
        }

        // Mark as a group
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setGroup("group").setGroupSummary(false);
        }
        // Again replaces the "group" key, matching the fallback path.
        notificationBuilder.setGroup(appName)
                .setGroupSummary(false);

        return notificationBuilder.build();
    }


    /**
     * Full start-up. Reads the app key and secret from string resources and configures the SDK for
     * a phone with the manifest channel. Turns on automatic page collection for analytics, then
     * installs the handlers before calling register, so they are already in place when
     * registration completes.
     */
    public static void init(Context context) {
        Log.d("UMPushHelper", "Init");
        String UM_PUSH_KEY = context.getResources().getString(com.xcs.ttwallpaper.R.string.UM_PUSH_KEY);
        String channel = getChannelName(context);
        String UM_PUSH_SECRET = context.getResources().getString(com.xcs.ttwallpaper.R.string.UM_PUSH_SECRET);
        UMConfigure.init(context, UM_PUSH_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, UM_PUSH_SECRET);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Points the SDK at the app's own package for resource lookups.
        mPushAgent.setResourcePackageName(context.getPackageName());

        setupMessageHandlers(context);

        // 注册推送服务
        mPushAgent.register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i("UMPushHelper", "deviceToken: " + deviceToken);
                AppSettings settings = AppSettings.INSTANCE;
                // The new token is reported only when getToken2() returns the empty string and
                // getUserId2() is nonzero; otherwise it is just logged.
                if ("".equals(settings.getToken2()) && settings.getUserId2() !=0){
                    reportDeviceToken(deviceToken);
                }
            }

            @Override
            public void onFailure(String code, String desc) {
                // A failed registration is only logged; nothing here retries it.
                Log.e("UMPushHelper", "register failed! code:" + code + ",desc:" + desc);
            }
        });

        // 仅在主进程注册厂商推送通道
        if (UMUtils.isMainProgress(context)) {
            registerVendorChannels(context);
        }

    }

    /**
     * Lighter start-up that passes only the app key and manifest channel to UMConfigure.preInit.
     * The secret, handlers and push registration are handled by init.
     */
    public static void preInit(Context context) {
        Log.d("UMPushHelper", "preInit");
        String UM_PUSH_KEY = context.getResources().getString(com.xcs.ttwallpaper.R.string.UM_PUSH_KEY);
        String channel = getChannelName(context);
        UMConfigure.preInit(context, UM_PUSH_KEY, channel);
    }
    @SuppressLint("LongLogTag")
    public static void setupMessageHandlers(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setDisplayNotificationNumber(0);
        // 推送消息的自定义处理类
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             * */
            @SuppressLint("LongLogTag")
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // The base class handles the message first, then this code builds and posts its
                // own notification.
                super.dealWithCustomMessage(context, msg);
                Log.i("UMPushHelper", "custom receiver" + ":" + msg.getRaw().toString());
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification is built before the title check, so for a memberActivity
                // message it is built and then dropped without being posted.
                Notification notification = buildNotification(context, notificationManager, msg);
                try {
                    JSONObject jsonObject = msg.getRaw().getJSONObject("body");
                    String title = jsonObject.getString("title");
                    // A title of memberActivity acts as a signal: true is posted through
                    // HomeActivity's member-marketing accessor and nothing is shown. Any other
                    // title posts the notification, if one was built, with an id taken from the
                    // raw payload's hashCode. A missing body or title throws, and the catch below
                    // discards the error, so the message produces no visible result.
                    if (title.equals("memberActivity")) {
                        HomeActivity.Companion.getMemberMarketingLiveData().postValue(true);
                    }else{
                        if (notification != null) {
                            notificationManager.notify(msg.getRaw().hashCode(), notification);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 通知消息的回调方法
             * */
            @SuppressLint("LongLogTag")
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // This callback does not call the base implementation, so only the code below
                // decides what is shown. Routing by title works as in the custom-message callback.
                Log.i("UMPushHelper", "dealWithNotificationMessage receiver" + ":" + msg.getRaw().toString());
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = buildNotification(context, notificationManager, msg);
                try {
                    JSONObject jsonObject = msg.getRaw().getJSONObject("body");
                    String title = jsonObject.getString("title");
                    if (title.equals("memberActivity")) {
                        HomeActivity.Companion.getMemberMarketingLiveData().postValue(true);
                    }else{
                        if (notification != null) {
                            notificationManager.notify(msg.getRaw().hashCode(), notification);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 自定义通知栏样式的回调方法
             * */
            @SuppressLint("LongLogTag")
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Supplies this helper's notification for messages the SDK displays itself; the
                // result is null when the payload has no body.
                Log.i("UMPushHelper", "getNotification receiver" + ":" + msg.getRaw().toString());
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                return buildNotification(context, notificationManager, msg);
            }
        };
        pushAgent.setMessageHandler(messageHandler);

        /**
         * 通知点击行为的回调处理
         */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @SuppressLint("LongLogTag")
            @Override
            public void dismissNotification(Context context, UMessage msg) {
                // Each click override runs the base implementation first, so the SDK's dismiss,
                // launch and open handling stays as it is and only a log line is added.
                super.dismissNotification(context, msg);
                Log.i("UMPushHelper", "click dismissNotification" + ": " + msg.getRaw().toString());
            }

            @SuppressLint("LongLogTag")
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.i("UMPushHelper", "click launchApp" + ": " + msg.getRaw().toString());
            }

            @SuppressLint("LongLogTag")
            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Log.i("UMPushHelper", "click openActivity" + ": " + msg.getRaw().toString());
            }
        };
        pushAgent.setNotificationClickHandler(notificationClickHandler);

    }


    //初始化第三方推送平台
    public static void registerVendorChannels(Context context) {
        //注册小米推送
        MiPushRegistar.register(context, context.getResources().getString(com.xcs.ttwallpaper.R.string.UM_PUSH_XIAOMI_APPID),
                context.getResources().getString(com.xcs.ttwallpaper.R.string.UM_PUSH_XIAOMI_APPKEY), false);

        // Takes the application context and no credentials, unlike the registrars before and after
        // it, which read their ids, keys and secrets from string resources.
        HuaWeiRegister.register(context.getApplicationContext());

        //注册OPPO推送
        OppoRegister.register(context, context.getResources().getString(com.xcs.ttwallpaper.R.string.UM_PUSH_OPPO_APPKEY),
                context.getResources().getString(com.xcs.ttwallpaper.R.string.UM_PUSH_OPPO_APPSECRET));

        // Registered with the context alone.
        VivoRegister.register(context);

    }

    //上报用户token
    @SuppressLint("HardwareIds")
    public static void reportRegistrationToken() {

        // The registration id is read from the SDK at call time rather than passed in, so this
        // method can be called apart from the register callback.
        PushAgent mPushAgent = PushAgent.getInstance(App.context);
        String umToken = mPushAgent.getRegistrationId();

        Map<String,String> params = new HashMap<>();

        params.put("umToken",umToken);
        params.put("package", App.context.getPackageName());
        // The version fields are fixed string literals, not read from package info; they must be
        // edited here and in reportDeviceToken to change.
        params.put("version", "34");
        params.put("version_name", "2.1.2");
        // aid comes from HeaderInterceptorKt.getDeviceId(), and userId is the numeric id as text,
        // so 0 is sent as "0".
        params.put("aid", HeaderInterceptorKt.getDeviceId());
        params.put("userId", String.valueOf(AppSettings.INSTANCE.getUserId2()));

        // The request is tied to the application-wide lifecycle rather than a screen's, and the
        // map goes to ReportPushTokenApi as a JSON body.
        PostRequest apiRequest = EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new ReportPushTokenApi());
        // Both callbacks are empty: the outcome is ignored and a failed report is not retried.
        apiRequest.json(params).request(new OnHttpListener<String>() {
            @Override
            public void onSucceed(String data) {

            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    //推送token
    @SuppressLint("HardwareIds")
    public static void reportDeviceToken(String deviceToken) {

        // Same fields and endpoint as reportRegistrationToken, except that umToken is the token
        // passed in, which the register callback in init supplies.
        Map<String,String> params = new HashMap<>();

        params.put("umToken",deviceToken);
        params.put("package", App.context.getPackageName());
        params.put("version", "34");
        params.put("version_name", "2.1.2");
        params.put("aid", HeaderInterceptorKt.getDeviceId());
        params.put("userId", String.valueOf(AppSettings.INSTANCE.getUserId2()));

        PostRequest apiRequest = EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new ReportPushTokenApi());
        apiRequest.json(params).request(new OnHttpListener<String>() {
            @Override
            public void onSucceed(String data) {

            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

}
