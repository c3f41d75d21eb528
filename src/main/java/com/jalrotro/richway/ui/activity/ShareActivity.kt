package com.jalrotro.richway.ui.activity

import base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import databinding.ActivityShareBinding

class ShareActivity : BaseActivity<ActivityShareBinding>()  {

    override fun initView() {
        // Pads the title bar by the status bar height so it sits below it.
        ImmersionBar.with(this).titleBar(binding.titleBar).init()

        binding.ivBack.setOnClickListener {
            finish()
        }
    }

}
