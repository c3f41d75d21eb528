/*
 * Registers the user with the server and stores the user info it gets back. onStartCommand calls
 * register, which posts RegisterApi through NetManager and EasyHttp. On success the callback
 * writes the user id, the title flag and the user info into SettingsHolder and UserHolder, posts a
 * RegisterEvent, calls RegisterHooks.onRegistered and stops the service. On failure it tries again
 * after ten seconds, so the service only stops itself after a request succeeds. The registering
 * flag, shared by both callbacks, keeps a repeated start command from sending a second,
 * overlapping request.
 */
package com.jalrotro.richway.service

import android.content.Intent
import android.os.Handler
import android.os.IBinder
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.lifecycle.LifecycleService
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.api.RegisterApi
import com.jalrotro.richway.net.api.UserInfoApi
import com.jalrotro.richway.net.config.HttpResponse
import com.jalrotro.richway.net.model.eventbus.RegisterEvent
import hooks.RegisterHooks
import org.greenrobot.eventbus.EventBus
import config.SettingsHolder
import storage.UserHolder

class RegisterService : LifecycleService() {

    /**
     * True while a request is in flight; onSucceed and onFail both clear it before any new attempt
     * can pass the guard in register.
     */
    private var registering = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        register()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun register() {
        if (registering) return
        registering = true
        NetManager.buildRequest(
            EasyHttp.post(ApplicationLifecycle.getInstance()), RegisterApi(), null
        )
            .request(object :
                HttpCallbackProxy<HttpResponse<UserInfoApi.UserInfo>>(null) {
                override fun onSucceed(result: HttpResponse<UserInfoApi.UserInfo>) {
                    registering = false
                    // The user id and the event happen only when data is non-null, but the lines
                    // below still run and then store null user info and a false showTitle.
                    result.data?.let {
                        SettingsHolder.userId = it.id
                        EventBus.getDefault().post(RegisterEvent(it.id))
                    }
                    SettingsHolder.showTitle = result.data?.isShowTitle == true
                    UserHolder.userInfo.value = result.data
                    // copy keeps every other field of homeData and replaces only userInfo.
                    SettingsHolder.homeData = SettingsHolder.homeData.copy(userInfo = result.data)
                    RegisterHooks.onRegistered()
                    // The service ends only on success, so failed attempts keep it alive for the
                    // retry.
                    stopSelf()
                }

                override fun onFail(e: java.lang.Exception) {
                    super.onFail(e)
                    registering = false
                    // 注册失败，10 秒后重试
                    val runnable = Handler()
                    // 10000 ms is the ten-second delay; registering was reset just above, so the
                    // retried call is not dropped by its own guard.
                    runnable.postDelayed({ register() }, 10000)
                }
            })
    }

}
