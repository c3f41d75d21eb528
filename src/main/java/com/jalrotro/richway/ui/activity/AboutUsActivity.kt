/*
 * Shows the "about us" screen. The initView method lays out the top bar under the status bar and
 * then calls setupViews. That method wires each text link to a web page, fills the two contact
 * rows from a parallel list, and makes each row copy its number to the clipboard with a toast. A
 * page-view event is logged in onCreate.
 */
package com.jalrotro.richway.ui.activity

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.utils.PageViewModel
import com.xcs.ttwallpaper.R
import databinding.AboutUsBinding
import model.AboutItem
import toast.ToastHelper
import util.BitmapLoader
import util.EventBus

class AboutUsActivity : BaseActivity<AboutUsBinding>() {


    private fun onBackClick(it: View?) {
        finish()
    }

    private fun onUserAgreementClick(it: View?) {
        BitmapLoader.openWebPage("http://app-site.example/use.html", this)
    }

    private fun onPrivacyPolicyClick(it: View?) {
        BitmapLoader.openWebPage("http://app-site.example/privacy.html", this)
    }

    private fun onTermsClick(it: View?) {
        BitmapLoader.openWebPage("http://app-site.example/terms.html", this)
    }

    fun setupViews() = binding.run {
        // These four use plain listeners, so unlike the click() views they have no 400 ms
        // throttle.
        ivBack.setOnClickListener { onBackClick(it) }
        tvUserAgreement.setOnClickListener { onUserAgreementClick(it) }
        tvPrivacyPolicy.setOnClickListener { onPrivacyPolicyClick(it) }
        tvTerms.setOnClickListener { onTermsClick(it) }

        // The order here must match the list of bindings in the loop below, because rows are
        // paired by index; a binding with no item would throw IndexOutOfBoundsException.
        val aboutDatas = listOf(
            AboutItem(getString(R.string.email_title), getString(R.string.email_num), R.drawable.icon_about_us_mail),
            AboutItem(getString(R.string.kuaishou_title), getString(R.string.kuaishou_num), R.drawable.icon_about_us_kuaishou)
        )
        tvBeian.click {
            BitmapLoader.openBrowser("https://beian.miit.gov.cn/", this@AboutUsActivity)
        }
        ivBottomArrow.click {
            // Goes through tvBeian's throttled listener, so this view and tvBeian share tvBeian's
            // 400 ms timestamp.
            tvBeian.performClick()
        }
        listOf(layoutEmail, layoutKuaishou).forEachIndexed { index, aboutItemBinding ->
            val aboutItem = aboutDatas[index]
            aboutItemBinding.ivIcon.setImageResource(aboutItem.iconRes)
            aboutItemBinding.tvTitle.text = aboutItem.title
            aboutItemBinding.tvNum.text = aboutItem.num
            // Each listener captures its own aboutItem, so each row copies its own number.
            aboutItemBinding.root.click {
                ClipboardUtils.copyText(aboutItem.num)
                ToastHelper.show(this@AboutUsActivity, "复制成功")
            }
        }
        tvPrivacyGuide.click {
            BitmapLoader.openWebPage("https://app-site.example/Guidelines.html", this@AboutUsActivity)
        }
        tvVipService.click {
            BitmapLoader.openWebPage("https://app-site.example/MemberPrivacy.html", this@AboutUsActivity)
        }
    }

    override fun initView() {
        // Adds the status bar height as a top margin on topBar, so the bar is not drawn under it.
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.topBar)
            .init()
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.trackPageView(PageViewModel("关于我们", ""))
    }
}

/** Runs [block] on click, ignoring clicks that come within 400 ms of the last handled one. */
private inline fun View.click(crossinline block: (View) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // The view's tag holds the last handled time, and a non-Long tag counts as 0. For example,
        // with a click handled at 1000, a click at 1300 (300 ms later) is dropped, and a click at
        // 1450 (450 ms) runs.
        if (currentTimeMillis - ((tag as? Long) ?: 0L) > 400L) {
            tag = currentTimeMillis
            block(it)
        }
    }
}
