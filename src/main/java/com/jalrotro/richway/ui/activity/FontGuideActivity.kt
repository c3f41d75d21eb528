package com.jalrotro.richway.ui.activity

import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import app.ui.binding.ActivityGuideBinding

class FontGuideActivity : BaseActivity<ActivityGuideBinding>() {

    /**
     * Static guide page: only the toolbar setup and a back button.
     */
    override fun initView() {
        ImmersionBar.p0(this@FontGuideActivity).i0(binding.toolbar).D()
        binding.backIcon.setOnClickListener { finish() }
    }

}
