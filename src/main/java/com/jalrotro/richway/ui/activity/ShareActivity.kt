/*
 * Shows a screen that fits its title bar below the immersive status bar and closes when the back
 * icon is tapped.
 */
package com.jalrotro.richway.ui.activity

import com.jalrotro.richway.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import app.ui.binding.ActivityShareBinding

class ShareActivity : BaseActivity<ActivityShareBinding>()  {

    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.titleBar).init()

        binding.ivBack.setOnClickListener {
            finish()
        }
    }

}
