/*
 * Creates a payment order on the server, decodes the Base64 prepay string it returns, and hands
 * that string to the Ipaynow plugin to start a payment. The plugin and its loading dialog are
 * built in init2 when the object is constructed, are rebuilt once if the first payment attempt
 * throws, and are released through onDestroy. toPay returns once the payment has been started. The
 * outcome arrives later in PayResultListening, which calls the caller's callback, shows a toast
 * and, depending on the result code, refreshes user data or cancels the order on the server.
 */
package app.material

import android.app.Activity
import android.content.Context
import android.util.Base64
import app.kvstore.IpAddressUtil
import app.binding.PremiumGate
import app.binding.scope
import app.kvstore.ActivityTracker
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import app.ui2.ToastUtils
import com.drake.net.Net
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.jalrotro.richway.App
import com.jalrotro.richway.manager.AttributeManager
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.ipaynow.plugin.api.IpaynowPlugin
import com.ipaynow.plugin.manager.route.dto.ResponseParams
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.ipaynow.plugin.view.IpaynowLoading
import kotlin.coroutines.coroutineContext

/**
 * 支付名板
 */
class PayUtil(activity: Activity) {
    /**
     * Set in init2, and set again there when a payment attempt throws; the other methods reach it
     * only through safe calls.
     */
    private var plugin: IpaynowPlugin? = null
    /**
     * The plugin's default loading dialog, which is shown while the order is created and is then
     * passed back to the plugin as its custom loading view.
     */
    private var loading: IpaynowLoading? = null

    init {
        this.init2(activity)
    }

    /**
     * Runs from the constructor and again from the retry path in toPay, so it replaces both fields
     * each time it is called.
     */
    fun init2(activity: Activity) {
        this.plugin = IpaynowPlugin.getInstance().init(activity)
        this.plugin?.unCkeckEnvironment()
        this.loading = this.plugin!!.getDefaultLoading()
    }

    fun showLoading(context: Context) {
        this.loading?.setLoadingMsg(context.getString(R.string.pay_order_create))
        this.loading?.show()
    }

    /**
     * Any exception from dismiss is swallowed so that the payment step that follows it on the main
     * thread still runs.
     */
    fun dismissLoading() {
        try {
            this.loading?.dismiss()
        } catch (ignore: Exception) {
        }
    }

    /**
     * amountFen is in fen, the same unit getPayInfo sends as orderAmt; resultCallback is not
     * invoked here but later by PayResultListening.
     */
    suspend fun toPay(
        activity: Activity,
        amountFen: Long,
        memberLevel: Int,
        payChannelType: String,
        resultCallback: (Boolean) -> Unit,
    ) {
        // withContext waits for the coroutines launched inside it, so toPay returns only after the
        // main-thread payment block has run.
        withContext(coroutineContext) {
            launch(Dispatchers.Main) { showLoading(activity) }

            // Suspends on the IO dispatcher; the result is null when the request, the JSON parsing
            // or the Base64 decoding failed.
            val prepay = getPayInfo(activity, amountFen, memberLevel, payChannelType)

            launch(Dispatchers.Main) {
                dismissLoading()

                fun pay() {
                    // started is null when either the prepay string or the plugin is null, and in
                    // that case no payment is started and an error toast is shown.
                    val started = prepay?.let { prepayInfo ->
                        plugin?.let {
                            it.setCustomLoading(loading)
                                .setCallResultReceiver(PayResultListening(activity, amountFen, resultCallback))
                                ?.pay(prepayInfo)
                            ActivityTracker.skipNextAd = true
                        }
                    }
                    if (started == null) ToastUtils.showActivityResToast(activity, R.string.pay_exception)
                }

                // One retry: if the first attempt throws, the plugin is rebuilt through init2 and
                // pay is attempted again, and a second exception ends in an error toast.
                try {
                    pay()
                } catch (pay1Failed: Exception) {
                    pay1Failed.printStackTrace()
                    init2(activity)
                    try {
                        pay()
                    } catch (pay2Failed: Exception) {
                        pay2Failed.printStackTrace()
                        ActivityTracker.skipNextAd = false
                        ToastUtils.showActivityResToast(activity, R.string.pay_exception)
                    }
                }
            }
        }
    }

    /**
     * @param amount 支付金额 单位：分
     * @return 解码后的支付参数，失败时为 null
     */
    private suspend fun getPayInfo(
        activity: Activity,
        amount: Long,
        memberLevel: Int,
        payChannelType: String,
    ): String? = withContext(Dispatchers.IO) {
        try {
            val response = Net.post("order/newPay") {
                addCommonBody(
                    "consumerCreateIp" to IpAddressUtil.getIpAddress(activity).toString(),
                    "consumerId" to AppSettings.userId2,
                    "memberLevel" to memberLevel,
                    "mhtOrderDetail" to "test",
                    "orderAmt" to amount,
                    "payChannelType" to payChannelType,
                )
            }.execute<String>()
            // The response must be JSON with a string field data holding Base64 text; for example,
            // data "YWJj" decodes to "abc".
            val prepayTN = JSONObject(response).getString("data")
            Base64.decode(prepayTN.toString(), Base64.NO_WRAP).decodeToString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun onDestroy() {
        plugin?.onActivityDestroy()
    }

    /**
     * Receives the plugin's result and turns it into the boolean callback, follow-up requests and
     * a toast for the given activity.
     */
    class PayResultListening(
        val activity: Activity,
        val amountFen: Long,
        private val resultCallback: (Boolean) -> Unit,
    ) : ReceivePayResult {

        override fun onPluginError(throwable: Throwable?) {/* nothing to do */
        }

        /**
         * A null param gives empty strings, so it is reported as failure and lands in the else
         * branch with an empty respCode.
         */
        override fun onIpaynowTransResult(param: ResponseParams?) {
            val respCode = param?.respCode ?: ""
            val errorCode = param?.errorCode ?: ""
            val respMsg = param?.respMsg ?: ""

            val resultMsg = StringBuilder()
            // Only "00" counts as success; every other code, including an empty one, triggers
            // setOverride(true) right after the callback.
            val success = "00" == respCode
            resultCallback(success)
            if (!success) {
                PremiumGate.setOverride(true)
            }
            when (respCode) {
                "00" -> {/* Zero  支付成功*/
                    // After a 500 ms delay, user info and marketing info are fetched in parallel,
                    // and supervisorScope keeps a failure in one async from cancelling the other;
                    // the amount is converted to yuan, so 1990 fen is uploaded as "19.9".
                    scope.launch {
                        supervisorScope {
                            delay(500)
                            async { AppInitializer.fetchUserInfo() }
                            async { AppInitializer.fetchMarketingInfo() }
                            AttributeManager.eventUpload(
                                (amountFen / 100f).toString(),
                                3
                            )
                        }
                    }
                    resultMsg.append(App.context.getString(R.string.pay_result_success))
                }

                "02" -> {/* One   支付取消*/
                    resultMsg.append(App.context.getString(R.string.pay_result_cancel))
                    // Both cancel here and failure below post order/cancel, while the unknown
                    // result "03" leaves the order alone.
                    orderCancel()
                }

                "01" -> {/* Two   支付失败*/
                    orderCancel()
                    // For PE007 one of two fixed messages is picked, depending on whether respMsg
                    // contains the given substring; other failures show the error code and
                    // respMsg.
                    if (errorCode == "PE007") {
                        if (respMsg.contains("\u652f\u4ed8\u5b9d")) resultMsg.append("\u9700\u8981\u5148\u5b89\u88c5\u652f\u4ed8\u5b9dApp\u54e6")
                        else resultMsg.append("\u9700\u8981\u5148\u5b89\u88c5\u5fae\u4fe1App\u54e6")
                    } else {
                        resultMsg.append(App.context.getString(R.string.pay_result_fail))
                        resultMsg.append("\n")
                        resultMsg.append(App.context.getString(R.string.pay_result_fail_code))
                        resultMsg.append(errorCode)
                        resultMsg.append(App.context.getString(R.string.pay_result_fail_cause))
                        resultMsg.append(respMsg)
                    }
                }

                "03" -> {/* Three 支付未知*/
                    resultMsg.append(App.context.getString(R.string.pay_result_unknown))
                    resultMsg.append("\n")
                    resultMsg.append(App.context.getString(R.string.pay_result_fail_cause))
                    resultMsg.append(respMsg)
                }

                else -> {/* Others... 其他*/
                    resultMsg.append("respCode=")
                    resultMsg.append(respCode)
                    resultMsg.append("\n")
                    resultMsg.append("respMsg=")
                    resultMsg.append(respMsg)
                }
            }

            // A toast is shown for every result code, success included.
            ToastUtils.showActivityToast(activity, resultMsg.toString())
        }
    }

    companion object Companion {

        /**
         * Launches an IO request to order/cancel that carries only the common body fields; its
         * result is not used.
         */
        private fun orderCancel() {
            scopeNet(Dispatchers.IO) { Post<Any>("order/cancel") { addCommonBody() }.await() }
        }
    }
}
