/*
 * Runs the About screen. onCreate reports a page view, and initView offsets the toolbar for the
 * status bar before binding every view. The views are a version label, link rows that open web
 * pages or the filing site, a row that calls AppUtil.rateApp, and two contact rows that copy their
 * value to the clipboard. Most lambda click handlers share a 400 ms repeat-click guard that keeps
 * the last accepted click time in the clicked view's tag.
 */
package com.jalrotro.richway.mine.other

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import app.binding.AppUtil
import app.binding.UmEventReporter
import app.ui.binding.ActivityAboutUsBinding
import app.ui2.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.utils.PageViewModel
import com.xcs.ttwallpaper.R

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {

    /**
     * The immersive bar setup runs before initViews, so the toolbar is positioned relative to the
     * status bar before any content is bound.
     */
    override fun initView() {
        // 沉浸式状态栏&视图布局
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .init()
        initViews()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        UmEventReporter.reportPageView(
            PageViewModel("关于我们", "")
        )
    }

    private fun initViews() {
        // The version label is a fixed string, not read from the installed package.
        binding.tvAppVersion.text = "Version 2.1.2"
        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.tvUserX.setOnClickListener(this::onUseClick)
        binding.tvUserPrivate.setOnClickListener(this::onPrivacyClick)
        binding.tvUserS.setOnClickListener(this::onTermsClick)
        binding.linCheckoutUpdate.setOnClickListener(this::onLicenseClick)
        val emailTitle = getString(R.string.email_title)
        val emailNum = getString(R.string.email_num)
        val emailKuaishou = getString(R.string.kuaishou_title)
        val emailKuaishouNum = getString(R.string.kuaishou_num)
        // Entries pair with menuItems by index, so the order must match: index 0 fills layoutEmail
        // and index 1 fills layoutKuaishou. If this list were shorter than menuItems, indexing
        // would throw.
        val datas = listOf(
            SettingMenuData(emailTitle, emailNum, R.drawable.icon_about_us_mail),
            SettingMenuData(emailKuaishou, emailKuaishouNum, R.drawable.icon_about_us_kuaishou)
        )
        binding.tvBeian.setOnClickListener {
            // ignore repeated clicks within 400 ms
            val curTime =  System.currentTimeMillis()
            // On the first click the tag is null, so 0 is used and the click passes. With a click
            // accepted at t=1000, a click at 1300 (gap 300) is ignored and a click at 1500 (gap
            // 500) is accepted.
            if (curTime - (it.tag as? Long ?: 0L) > 400) {
                it.tag = curTime
                AppUtil.openUrl("https://beian.miit.gov.cn/", this)
            }
        }
        binding.ivBottomArrow.setOnClickListener {
            val curTime =  System.currentTimeMillis()
            if (curTime - (it.tag as? Long ?: 0L) > 400) {
                it.tag = curTime
                // This forwards to tvBeian's listener, whose own guard also stamps its tag. A tap
                // on the text within 400 ms after an arrow tap is therefore ignored.
                binding.tvBeian.performClick()
            }
        }
        val menuItems = listOf(
            binding.layoutEmail,
            binding.layoutKuaishou,
        )
        menuItems.forEachIndexed { index, menu ->
            datas[index].also { data ->
                menu.menuIcon.setImageResource(data.imgIcon)
                menu.menuTitle.text = data.title
                menu.menuDesc.text = data.desc
                menu.root.setOnClickListener {
                    val curTime =  System.currentTimeMillis()
                    if (curTime - (it.tag as? Long ?: 0L) > 400) {
                        it.tag = curTime
                        // The description string, not the title, is what gets copied.
                        ClipboardUtils.copyText(data.desc)
                        ToastUtils.showActivityToast(this, "复制成功")
                    }
                }
            }
        }
        binding.tvPrivacyGuide.setOnClickListener {
            val curTime =  System.currentTimeMillis()
            if (curTime - (it.tag as? Long ?: 0L) > 400) {
                it.tag = curTime
                AppUtil.openWebPage("https://vendor.example/Guidelines.html", this)
            }
        }
        binding.tvVipService.setOnClickListener {
            val curTime =  System.currentTimeMillis()
            if (curTime - (it.tag as? Long ?: 0L) > 400) {
                it.tag = curTime
                AppUtil.openWebPage("https://vendor.example/MemberPrivacy.html", this)
            }
        }
    }

    private fun onBackClick(view: View) {
        this.finish()
    }

    private fun onLicenseClick(view: View) {
        // This is wired to linCheckoutUpdate in initViews and has no repeat-click guard.
        AppUtil.rateApp(this)
    }

    private fun onTermsClick(view: View) {
        AppUtil.openWebPage("http://vendor.example/terms.html", this)
    }

    private fun onUseClick(view: View) {
        AppUtil.openWebPage("http://vendor.example/use.html", this)
    }

    private fun onPrivacyClick(view: View) {
        AppUtil.openWebPage("http://vendor.example/privacy.html", this)
    }

    /**
     * Holds one contact row's data: the displayed title, the displayed and copyable description,
     * and the icon resource.
     */
    data class SettingMenuData(
        val title: String,
        val desc: String,
        @DrawableRes val imgIcon: Int
    )
}
