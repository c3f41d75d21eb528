/*
 * Static guide screen whose only behaviour is pushing the toolbar below the status bar and closing
 * on the back icon.
 */
package com.jalrotro.richway.ui.activity

import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import app.ui.binding.ActivityGuideBinding

class FontGuideActivity : BaseActivity<ActivityGuideBinding>() {

    override fun initView() {
        ImmersionBar.with(this@FontGuideActivity).titleBarMarginTop(binding.toolbar).init()
        binding.ivBack.setOnClickListener { finish() }
    }

}
