package com.jalrotro.richway.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import app.kvstore.AppSettings
import app.binding.AppUtil
import app.binding.scope
import com.xcs.ttwallpaper.R
import app.ui.binding.CompensateDialogBinding

class CompensateDialog(val hostContext: Context) : BasePopupWindow(hostContext) {
    private var callback: Callback? = null
    private var content: String? = null
    private lateinit var binding: CompensateDialogBinding
    /**
     * Chooses the title in onShowing(): 0 and 2 hide tvTheme, and every other value shows it.
     */
    private var type = 0

    fun interface Callback {
        fun run()
    }

    init {
        setContentView(R.layout.dialog_compensate)
    }

    fun setData(type: Int, content: String?, callback: Callback?): CompensateDialog {
        this.type = type
        this.content = content
        this.callback = callback
        return this
    }

    private fun onContactClick(view: View) {
        AppUtil.openQqChat(hostContext, AppSettings.customerServiceGroup.afterSaleGroupNumber)
    }

    private fun onCloseClick(view: View) {
        dismiss();
    }

    private fun onContentClick(view: View) {

        // Null or empty content runs the callback and calls dismiss(). Only non-empty content reaches
        // the theme-store launch below.
        if (content == null || content!!.isEmpty()) {
            callback?.run()
            dismiss();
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

    override fun onViewCreated(view: View) {
        // super.onViewCreated runs first, then the binding and listeners are attached to the same view.
        super.onViewCreated(view)
        binding = CompensateDialogBinding.bind(view)
        binding.tvQq.setOnClickListener { contactView -> onContactClick(contactView) }
        binding.ivClose.setOnClickListener { v -> onCloseClick(v) }
        binding.tvTheme.setOnClickListener { v -> onContentClick(v) }
    }

    override fun onShowing() {
        super.onShowing()
        // The title and tvTheme visibility are reapplied each time onShowing() runs, following the current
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
