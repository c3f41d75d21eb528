/*
 * Shows the detail page for one permission group, rebuilt from a JSON-encoded
 * PermissionManageModel passed in the "data" extra. It fills the header icon, title and
 * description, then adds one inflated row per permission-use string. Tapping the highlighted
 * phrase in the description sets UserSession's settings-pending flag and then opens system
 * settings.
 */
package com.jalrotro.richway.permission

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import databinding.ActivityPermissionManage2Binding
import databinding.ItemPermissionUseBinding
import session.UserSession
import span.setSpanText
import utils.openSystemSettings

class PermissionManage2Activity :
    BaseActivity<ActivityPermissionManage2Binding>() {
    private var model: PermissionManageModel? = null
    override fun initView() {
        val data = intent.getStringExtra("data")
        // A missing or empty extra leaves model null, so the let block below is skipped and the
        // page keeps its layout defaults.
        if (!data.isNullOrEmpty()) {
            model = Gson().fromJson(data, PermissionManageModel::class.java)
        }

        binding.apply {
            ImmersionBar.with(this@PermissionManage2Activity).titleBarMarginTop(statusBar).init()
            // ignore repeated clicks within 400 ms
            ivBack.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The tag holds the time of the last accepted click; on the first click it is null
                // and counts as 0, so that click always passes.
                val lastClickTime = ivBack.tag as? Long
                if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                    ivBack.tag = currentTimeMillis
                    finish()
                }
            }

            model?.let {
                ivIcon.setImageResource(it.icon1)
                tvTitle.text = it.name
                // The given phrase inside the description becomes a coloured, clickable span whose
                // action runs the block below.
                tvContent.setSpanText(
                    it.permissionDescription,
                    "系统设置",
                    "#909EF5"
                ) {
                    // The pending flag is set before settings open, in the same order as the list
                    // screen's settings button.
                    UserSession.setSystemSettingsPending(true)
                    openSystemSettings()
                }

                it.permissionUse.forEach { purpose ->
                    ItemPermissionUseBinding.inflate(layoutInflater).apply {
                        tvDes.text = purpose
                        layoutContainer.addView(root)
                    }
                }
            }
        }
    }
}
