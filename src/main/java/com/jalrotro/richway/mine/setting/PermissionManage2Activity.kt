/*
 * Shows the detail screen for one permission group. The group arrives as a JSON-serialized
 * PermissionManageModel in the "data" intent extra and fills in the icon, the name, a description
 * with a clickable phrase that opens the permission settings screen, and one inflated row per
 * usage string. If the extra is missing or empty, the model stays null and only the toolbar and
 * back button are set up.
 */
package com.jalrotro.richway.mine.setting

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import app.ui.binding.PermissionManageBinding
import app.ui.binding.PermissionManageItemBinding
import com.hjq.permissions.XXPermissions
import app.kvstore.AppSettings
import app.binding.setClickableSpan

class PermissionManage2Activity : BaseActivity<PermissionManageBinding>() {
    private var model: PermissionManageModel? = null
    override fun initView() {
        val data = intent.getStringExtra("data")
        if (!data.isNullOrEmpty()) {
            this.model = Gson().fromJson(data, PermissionManageModel::class.java)
        }
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .init();
        val ivBack = binding.ivBack
        ivBack.setOnClickListener {
            // Ignore repeated clicks within 400 ms
            val now = System.currentTimeMillis()
            // The tag holds the time of the last accepted click. On the first click it is null and
            // falls back to 0, so that click always passes; clicks at 1000 and 1300 ms differ by
            // only 300, so the second is ignored.
            val lastClick = ivBack.tag as? Long
            if (now - (lastClick ?: 0L) > 400L) {
                ivBack.tag = now
                finish()
            }
        }
        model?.also { model ->
            binding.ivImg.setImageResource(model.icon1)
            binding.tvTitle.text = model.name
            binding.tvContent.setClickableSpan(model.permissionDescription, "系统设置", "#909EF5") {
                AppSettings.instance.isToPermissionSetting = true
                XXPermissions.startPermissionActivity(this)

            }
            // Rows are appended in list order, and an empty permissionUse list adds none.
            for (s in model.permissionUse) {
                val item = PermissionManageItemBinding.inflate(layoutInflater)
                item.textView.text = s
                binding.userLinearLayout.addView(item.root)
            }
        }

    }
}
