/*
 * Base class for view-binding screens. onCreate binds the layout, runs initView, makes the status
 * bar transparent and creates a PayUtil, except when this class passes the LoginActivity check. It
 * also reports pause and resume to MobclickAgent and keeps one reusable loading dialog.
 * requireLoginThenPay stores an action, then either pays at once or first opens LoginActivity for
 * a result. startPay turns the stored price into cents and calls launchPay, whose callback marks
 * the user as a member and runs the action.
 */
package com.jalrotro.richway.base

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import app.kvstore.AppSettings
import app.material.PayUtil
import app.ui2.ToastUtils
import ui.binding.ViewBindingHolder

import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.mine.login.LoginActivity
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R

import kotlinx.coroutines.launch

/**
 * 自定义Activity基类
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    // 使用 ViewBindingHolder 管理 binding
    private val bindingHolder = ViewBindingHolder<VB>()
    /**
     * Stays null when the LoginActivity check returns early. launchPay's safe call then does
     * nothing, and the pay callback never fires.
     */
    private var helper: PayUtil? = null
    /**
     * Created on the first showLoading and reused afterwards.
     */
    private var loadingDialog: Dialog? = null

    /**
     * 获取VB对象
     */
    open val binding: VB get() = bindingHolder.binding

    /**
     * 初始化View方法
     */
    abstract fun initView()

    /**
     * 挂载Activity
     */
    open fun attachActivity(activity: Activity) {
        bindingHolder.bindActivity(activity)
    }

    /**
     * Binding must happen before initView, because subclasses read binding there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachActivity(this)
        initView()
        //初始化沉浸式
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(true).init()
        //判断是否是登录
        if (javaClass.isAssignableFrom(LoginActivity::class.java)) {
            return
        }
        helper = PayUtil(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        //判断是否是登录
        if (javaClass.isAssignableFrom(LoginActivity::class.java)) {
            return
        }
        // Only screens that created a PayUtil release it here.
        helper?.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        // onPause and onResume must stay paired for MobclickAgent's page timing.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    //登录后要执行的操作
    private var pendingAction: () -> Unit = NoOpAction

    //登录页返回处理
    private val payLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPayResult(result)
    }

    /**
     * 上报友盟事件
     */
    fun reportEvent(eventId: String) {
        MobclickAgent.onEvent(this, eventId)
    }

    /**
     * 展示Toast信息
     */
    fun showToast(@StringRes resId: Int, @DrawableRes icon: Int?) {
        ToastUtils.showActivityResToast(this, resId, icon);
    }

    /**
     * 展示加载提示
     */
    open fun showLoading(message: String?, cancelable: Boolean) {
        // A dialog that is already showing is dismissed first, so each call applies its new
        // message and cancel setting and then shows the dialog again.
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
        if (loadingDialog == null) {
            loadingDialog = Dialog(this).apply {
                setContentView(
                    LayoutInflater.from(this@BaseActivity)
                        .inflate(R.layout.layout_loading_dialog, null)
                )
                setCanceledOnTouchOutside(false)
                // Cancelling the dialog with back runs no extra work.
                setOnCancelListener { }
                window?.setBackgroundDrawableResource(R.color.transparent)
            }
        }
        loadingDialog?.setCancelable(cancelable)
        (loadingDialog?.findViewById<View>(R.id.tv_msg) as TextView).also {
            // A null or empty message hides the text view, leaving only the loading layout.
            if (!TextUtils.isEmpty(message)) {
                it.text = message
                it.visibility = View.VISIBLE
            } else it.visibility = View.GONE
        }
        loadingDialog?.show()
    }

    /**
     * 关闭加载提示
     */
    open fun dismissLoading() {
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
    }

    /** The plain loading prompt; a screen with a loading view of its own shows that instead. */
    open fun showLoading() = showLoading(null, false)

    /**
     * These aliases let callers use either name for the same dialog.
     */
    open fun hideProgressView() = dismissLoading()

    fun showLoadDialog(message: String?, cancelable: Boolean) = showLoading(message, cancelable)

    fun dismissLoadDialog() = dismissLoading()

    /** The empty placeholder a screen adds where its list has nothing. */
    val emptyView by lazy { com.jalrotro.richway.ui.view.EmptyView(this) }

    /**
     * pendingAction is saved before branching, so a login that returns RESULT_OK can resume this
     * block later. A marketing status of "2" or a non-empty token skips login.
     */
    open fun requireLoginThenPay(block: () -> Unit) {
        pendingAction = block
        // 满足条件时直接支付，否则先登录
        if (
            AppSettings.marketingInfo2.status == "2"
            || !TextUtils.isEmpty(AppSettings.token2)
        ) {
            // 直接支付
            startPay(block)
        } else {
            // 跳转到登录页面
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("origin", 0)
            payLauncher.launch(intent)
        }
    }

    /**
     * The default pending action, so a login result arriving before any request runs nothing.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Only RESULT_OK continues to payment. Any other result drops the request, though the last
     * action stays stored.
     */
    private fun onPayResult(result: ActivityResult) {
        //登录页返回
        if (result.resultCode == RESULT_OK) {
            // 登录成功后继续支付
            startPay(pendingAction)
        }
    }

    /**
     * The price is parsed and scaled to cents; for example, "12.5" becomes 1250. A missing price
     * gives 0 and shows pay_order_fail. A non-numeric price throws, is caught, and falls through
     * to the pay_price_error toast.
     */
    fun startPay(action: () -> Unit) {
        try {
            val productForeverPrice = AppSettings.memberProduct2.productJson.productForever?.price
            val amount = (productForeverPrice?.toDouble() ?: 0.0) * 100 // 价格
            val price = amount.toLong();
            if (price == 0L) {
                ToastUtils.showActivityResToast(this, R.string.pay_order_fail)
                return
            }
            launchPay(
                price,
                5,
                "13", PayResultCallback(action)
            );
            // Returning here skips the error toast that follows the catch block.
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showToast(R.string.pay_price_error, R.drawable.icon_exclamation)

    }

    /**
     * Adapts the pay result to the caller's action. A failed payment changes nothing.
     */
    private class PayResultCallback(private val action: () -> Unit) :
        Function1<Boolean, Unit> {
        override fun invoke(success: Boolean) {
            if (success) {
                AppSettings.isMember = true
                AppSettings.memberLevel = "5"
                //执行回调
                action.invoke()
            }
        }
    }

    /**
     * The coroutine runs in lifecycleScope, so it is cancelled when this activity is destroyed.
     */
    open fun launchPay(
        price: Long,
        payType: Int,
        mchChannel: String,
        result: Function1<Boolean, Unit>
    ) {
        lifecycleScope.launch {
            helper?.toPay(this@BaseActivity, price, payType, mchChannel, result)
        }
    }

    fun logDebug(message: String) {
        // Every message goes out under the tag "ekv" with a fixed prefix.
        Log.d("ekv", "自定义日志-$message")
    }
}
