/*
 * Reports advertising attribution for the device to a backend whose host comes from the api.host
 * system property. Each public sender runs on an IO coroutine, builds a fresh parameter map of
 * device identifiers, adds its own fields and posts the map as JSON. upload sends the app report
 * and parses the reply into AttributionModel. When the reply carries data, upload forwards it to
 * spread/report, stores channel and cid as user profile values, sets AppSettings.isAttributeData
 * and calls eventUpload with event type 2. Reading the OAID blocks until its callback fires, so
 * the map is built off the main thread.
 */
package com.jalrotro.richway.manager

import app.binding.UmEventReporter
import app.binding.UmUserProperty
import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.webkit.WebView
import androidx.annotation.Keep
import com.drake.net.Post
import com.drake.net.request.MediaConst
import com.drake.net.utils.scope
import com.google.gson.Gson
import com.jalrotro.richway.App
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.kvstore.AppSettings
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.NetworkInterface
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CountDownLatch

object AttributeManager {
    /**
     * Returns the object itself, so instance and AttributeManager refer to the same thing.
     */
    val instance: AttributeManager get() = this


    /**
     * Read at the start of upload and set only in upload's two failure paths. The first failure
     * calls upload while this is still false, which starts one retry, and then sets it, so a
     * failing retry stops there.
     */
    var uploaded:Boolean = false

    /**
     * When api.host is unset the fallback host is used, and every endpoint path is appended to
     * this prefix.
     */
    private val baseUrl = (System.getProperty("api.host") ?: "https://push.example/") + "advert-attribe/"
    /**
     * Posts the common device parameters plus purchaseAmount and event_type to the activate
     * endpoint. upload calls it with an empty amount and type 2 after attribution succeeds.
     */
    fun eventUpload(purchaseAmount:String,eventType:Int){
        scope(Dispatchers.IO) {
            val url = baseUrl + "api/attribute/activate"
            val map = buildParams()
            // The block adds the event fields, serializes the map with Gson as the JSON body, and
            // await suspends the IO coroutine until the reply arrives.
            Post<Any>(url) {
                map["purchaseAmount"] = purchaseAmount
                map["event_type"] = eventType
                body = Gson().toJson(map).toRequestBody(MediaConst.JSON)
            }.await()
        }
    }
    private fun getAndroidId():String{
        return Settings.System.getString(App.context.contentResolver, Settings.Secure.ANDROID_ID);
    }
    /**
     * Keep stops code shrinking from renaming these fields, which Gson matches by name when
     * parsing the reply.
     */
    @Keep
    data class AttributionModel(
        val data: AttrModel? = null,
        val msg: String,
        val code: Int
    ) {
        /**
         * upload reads only channel, cid, callbackId and channelConfigId from this.
         */
        @Keep
        data class AttrModel(
            val attributeTime: Long = 0,
            /**
             * cid
             */
            val cid: String = "",
            /**
             * 回调id你直接做回播时需要当做参数使用
             */
            val callbackId: String = "",
            /**
             * 渠道号
             */
            val channel: String = "",
            /**
             * 渠道配置id 也就是回播用的渠道号
             */
            val channelConfigId: String = "",
            val orderId: String = "",
            /**
             * task_id
             */
            val taskId: String = ""

        )
    }

    /**
     * Each call returns a new map, so callers can add keys without touching other requests. Every
     * caller runs it inside an IO coroutine because getOaid blocks.
     */
    private fun buildParams():MutableMap<String,Any>{
        return mutableMapOf<String, Any>().apply {
            set("appId","widget")
            set("os",0)
            set("androidId", getAndroidId())
            set("oaid",getOaid())
            set("imei", getImei())
            set("mac", getMacAddress())
        }
    }

    @SuppressLint("HardwareIds")
    private fun getImei(): String {
        // Stays empty from Android Q onward and whenever the lookup throws, because the finally
        // block returns whatever value is current.
        var imei = ""
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val telephonyMgr = App.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // API 26 to 28 read imei, and older versions read deviceId.
                imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    telephonyMgr.imei
                } else {
                    telephonyMgr.deviceId
                }
            }
        } catch (e: Exception) {
        } finally {
            return imei
        }
    }
    /**
     * Tries the wlan0 interface first and falls back to the connected access point BSSID. If the
     * result from either is 02:00:00:00:00:00, an empty string is returned instead.
     */
    private fun getMacAddress():String{
        var macAddress:String = getWlanMac()
        if (macAddress.isEmpty()) {
            macAddress = getBssid()
        }
        return if (macAddress == "02:00:00:00:00:00") "" else macAddress
    }
    private fun getWlanMac(): String { //获取wifi mac地址
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (!nif.name.equals("wlan0", ignoreCase = true)) continue
                val macBytes = nif.hardwareAddress ?: return ""
                val mac = StringBuilder()
                // Each byte becomes two uppercase hex digits followed by a colon, and the last
                // colon is then removed, so bytes 0x0A and 0xFF give 0A:FF. A wlan0 without a
                // hardware address returns an empty string.
                for (b in macBytes) {
                    mac.append(String.format("%02X:", b))
                }
                if (mac.isNotEmpty()) {
                    mac.deleteCharAt(mac.length - 1)
                }
                return mac.toString()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ""
    }

    private fun getBssid(): String {
        return try {
            @Suppress("DEPRECATION")
            val wifiManager =
                App.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Any exception here yields an empty string.
            val wifiInfo = wifiManager.connectionInfo
            wifiInfo.bssid
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * oaid
     */
    private fun getOaid(): String {
      var oaid = ""
      // The listener writes oaid and counts the latch down. await has no timeout, so the calling
      // thread waits until the callback runs.
      val latch = CountDownLatch(1)
      UMConfigure.getOaid(App.context, object : OnGetOaidListener {
          override fun onGetOaid(id: String?) {
              // Dashes are stripped, so a-b-c becomes abc. A null id is replaced by a random UUID,
              // which keeps its dashes.
              oaid = id?.let { if (it.contains("-")) it.replace("-","") else it } ?: UUID.randomUUID().toString()
              //通过 id 获取到 oaid
              //todo 获取完毕后解除线程的阻塞
              latch.countDown()
          }
      })
      try {
          //todo 必须在非主线程调用
          latch.await()
      }catch (e:InterruptedException){
          e.printStackTrace()
      }
      // An empty id, or one made only of 0 characters, is returned as empty.
      if (oaid.replace("0","").isEmpty()){
          oaid = ""
      }
      return oaid
    }
    private suspend fun getUserAgent():String{
       // The WebView is created on the main thread, its default user agent is read, and the view
       // is destroyed right after. Any failure gives an empty string.
       return withContext(Dispatchers.Main) {
           try {
               val webView = WebView(App.context)
               val webSettings = webView.settings
               webSettings.userAgentString.also { webView.destroy() }
           } catch (e: Exception) {
               e.printStackTrace()
               ""
           }
       }
    }
    /**
     * Posts the common parameters with a KeyActions list of two entries, category 1 with
     * firstThreshold and category 5 with secondThreshold.
     */
    fun keyBehavior(firstThreshold:Int,secondThreshold:Int){
        scope(Dispatchers.IO) {
            val url = baseUrl + "api/keyBehavior/postback"
            val map = buildParams()
            Post<Any>(url) {
                val keyActions = listOf(mapOf(
                    "keyActionCategory" to "1",
                    "keyActionThreshold" to firstThreshold
                ),mapOf(
                    "keyActionCategory" to "5",
                    "keyActionThreshold" to secondThreshold
                ))
                map["KeyActions"] = keyActions
                body = Gson().toJson(map).toRequestBody(MediaConst.JSON)
            }.await()
        }
    }
    /**
     * 上传广告归因
     */
    fun upload(){
        // Skips the report once a failing attempt has already been retried.
        if (uploaded){
            return
        }
        scope(Dispatchers.IO) {
            delay(1000L)
            val url = baseUrl + "api/attribute/v3/appReport"
            val reportParams = buildParams()
            reportParams["channel"] = "vivo"
            reportParams["appVer"] = "2.1.2"
            reportParams["deviceBrand"] = Build.BRAND + "+" + Build.MODEL
            // Switches to the main thread while the WebView user agent is fetched.
            reportParams["ua"] = getUserAgent()
            reportParams["osVersion"] = Build.VERSION.SDK_INT
            val replyJson = Post<String>(url) {
                body = Gson().toJson(reportParams).toRequestBody(MediaConst.JSON)
            }.await()
            // Gson parses the raw reply, and a reply without data is treated like a failure.
            val model: AttributionModel = Gson().fromJson(replyJson, AttributionModel::class.java)
            val data = model.data
            if (data == null){
                // Starts one more report while uploaded is still false, then sets the flag so a
                // second failure goes no further.
                upload()
                uploaded = true
                return@scope
            }
            //上报广告主
            Post<String>("spread/report") {
                  // Sends the attribution fields from the reply together with freshly read device
                  // identifiers to the relative spread/report path.
                  addCommonBody(
                      "pid" to data.channel,
                      "cid" to data.cid,
                      "callbackId" to data.callbackId,
                      "androidId" to getAndroidId(),
                      "oaid" to getOaid(),
                      "imei" to getImei(),
                      "mac" to getMacAddress(),
                      "spreadType" to data.channelConfigId
                  )
            }.await()
            // Reached only after both posts completed without throwing.
            UmEventReporter.setUserProfile(UmUserProperty.PID,data.channel)
            UmEventReporter.setUserProfile(UmUserProperty.CID,data.cid)
            AppSettings.isAttributeData = true
            //触发激活
            eventUpload("",2)
        }.catch {
            // Any exception in the coroutine, such as a failed post or parse, takes the same
            // one-retry path as an empty reply.
            upload()
            uploaded = true
        }
    }
}
