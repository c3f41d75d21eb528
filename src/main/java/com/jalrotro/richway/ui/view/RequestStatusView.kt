/*
 * Switches a status panel between loading, failed and hidden states, using a binding inflated into
 * this layout, and forwards reload clicks to a caller-set callback; the failure paths also log an
 * analytics event.
 */
package com.jalrotro.richway.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ui.binding.RequestStatusBinding
import com.umeng.analytics.MobclickAgent

/**
 * 数据请求状态视图
 */
class RequestStatusView : RelativeLayout {
    private lateinit var listener: () -> Unit
    /**
     * Property initializers run before the constructor body, so the binding exists when the reload
     * click is wired; the static inflate is called by reflection with attach set to true, which
     * adds the layout to this view.
     */
    private val binding = RequestStatusBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, LayoutInflater.from(context), this, true) as RequestStatusBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // A reload click before setReloadClickListener throws, because listener is lateinit.
        binding.tvReload.setOnClickListener {
            listener.invoke()
        }
    }

    // 正在加载
    fun showLoading() {
        binding.root.visibility = View.VISIBLE
        binding.loadingView.visibility = View.VISIBLE
        binding.failView.visibility = GONE
    }

    // 请求失败
    fun showFailed() {
        binding.root.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
        binding.failView.visibility = VISIBLE
        MobclickAgent.onEvent(context, "wwl.IM")
    }

    // 设置是否是异常状态
    fun setFailStatus(shouldShow: Boolean) {
        binding.root.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
        binding.failView.visibility = if (shouldShow) GONE else VISIBLE
        if (!shouldShow) MobclickAgent.onEvent(context, "wwl.IM")
    }

    // 点击重试
    fun setReloadClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    // 隐藏状态视图
    fun hideStatus() {
        binding.root.visibility = View.GONE
    }
}
