package com.jalrotro.richway.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import app.kvstore.AppSettings
import app.binding.AppUtil
import util.scope
import app.ui.binding.CompensateDialogBinding

class CompensateDialog protected constructor() : BasePopupWindow(null, 0, 0, 0) {
    private var callback: Callback? = null
    private var content: String? = null
    private lateinit var binding: CompensateDialogBinding
    val hostContext: Context? = null
    /**
     * Chooses the title in I(): 0 and 2 hide tvTheme, and every other value shows it.
     */
    private var type = 0

    fun interface Callback {
        fun run()
    }

    private fun onContactClick(view: View) {
        AppUtil.openQqChat(hostContext, AppSettings.instance.appConfig().afterSaleGroupNumber)
    }

    private fun onCloseClick(view: View) {
        e();
    }

    private fun onContentClick(view: View) {

        // Null or empty content runs the callback and calls e(). Only non-empty content reaches
        // the theme-store launch below.
        if (content == null || content!!.isEmpty()) {
            callback?.run()
            e();
            return;
        }
        content?.let {
            if (it.isEmpty()) {
                callback?.run()
                return
            }
            scope.launch {
                AppUtil.toThemeStore(it, hostContext as Activity)
            }
        } ?: callback?.run()
    }

    override fun L(view: View) {
        // super.L runs first, then the binding and listeners are attached to the same view.
        super.L(view)
        binding = CompensateDialogBinding.bind(view)
        binding.tvQq.setOnClickListener { contactView -> onContactClick(contactView) }
        binding.ivClose.setOnClickListener { v -> onCloseClick(v) }
        binding.tvTheme.setOnClickListener { v -> onContentClick(v) }
    }

    override fun I() {
        super.I()
        // The title and tvTheme visibility are reapplied each time I() runs, following the current
        // type.
        if (type == 0) {
            binding.tvTitle.text = "非常抱歉因版权原因暂时无法使用该状态栏，可加入售后群领取其他补偿"
            binding.tvTheme.visibility = View.GONE
        } else if (type == 2) {
            binding.tvTitle.text = "非常抱歉因版权原因该icon需跳转到主题商店使用，可加入售后群领取其他补偿"
            binding.tvTheme.visibility = View.GONE
        } else {
            binding.tvTitle.text = "非常抱歉因版权原因该字体需跳转到主题商店使用，可加入售后群领取其他补偿"
            binding.tvTheme.visibility = View.VISIBLE
        }
    }
}
