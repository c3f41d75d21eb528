/*
 * A bottom sheet that offers the user two ways forward: opening a membership or watching a reward
 * ad. updateSceneOriginModel stores the scene origin and then shows the popup. onViewCreated binds
 * the views, starts loading the reward ad and fills in the lifetime-product prices. It also wires
 * three debounced buttons: two of them dismiss the sheet and report a choice through onClick, and
 * the third opens the member detail page. When the marketing status is "2", a countdown flow
 * switches the sheet into its discount layout.
 */
package com.jalrotro.richway.member.ui

import app.ad.AdManager
import app.ad.AdScene
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.animation.Animation
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.utils.SceneOriginModel
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import app.ui.binding.DialogMemberAdBinding
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import kotlinx.coroutines.Dispatchers
import app.kvstore.AppSettings
import razerdp.basepopup.BasePopupWindow
import app.binding.TimeUtils
import app.binding.UmEventReporter
import app.binding.setSpan

/**
 * onClick gets 0 from the membership button and 1 from the ad button; the sheet is already
 * dismissed when it runs.
 */
class MemberAndRewardAdDialog(
    val activity: FragmentActivity,
    var onClick: (type: Int) -> Unit
) : BasePopupWindow(activity) {

    lateinit var binding: DialogMemberAdBinding

    /**
     * Stays null until updateSceneOriginModel runs; the ad and detail buttons then fall back to an
     * empty SceneOriginModel.
     */
    private var sceneOriginModel: SceneOriginModel? = null
    private var eventName = ""

    /**
     * 是否展示营销倒计时，配置值为 2 时展示，否则不展示
     */
    private val isAdEnabled: Boolean by lazy { AppSettings.marketingInfo2.status == "2" }

    init {
        setContentView(R.layout.dialog_member_and_ad)
        setOutSideDismiss(true)
        setOutSideTouchable(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Every listener and the countdown collector read binding, so it must be assigned before
        // any of them is set up.
        binding = DialogMemberAdBinding.bind(contentView)
        // Loading of the reward-scene ad starts as soon as the content view exists, before any
        // button can be tapped.
        AdManager.loadAd(AdScene.reward)

        // 永久会员价格信息
        AppSettings.memberProduct2.productJson.productForever.run {
            binding.dialogMemberOrganicPrice.text =
                context.getString(R.string.dialog_member_pro_price, beforePrice)
            // The strikethrough is applied after the text is set, so it covers the formatted
            // original price.
            binding.dialogMemberOrganicPrice.setSpan(StrikethroughSpan())
            binding.priceText.text = price
        }

        // 关闭
        binding.iconLeft.setOnClickListener {
            dismissOnClick(it)
        }

        // 点击开通会员
        binding.dialogMemberBtn.setOnClickListener(object : View.OnClickListener {
            var wallpaperInfo = binding.dialogMemberBtn
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // The last accepted tap time is kept in the button's own tag, and a missing tag
                // counts as 0, so the first tap always passes. For example, taps at 1000 ms and
                // 1300 ms: the second is ignored because 300 is not more than 400.
                if (currentTimeMillis - (wallpaperInfo.tag as? Long ?: 0L) > 400) {
                    wallpaperInfo.tag = currentTimeMillis

                    // The sheet closes before the event is reported and before the caller hears
                    // the choice.
                    dismiss()
                    MobclickAgent.onEvent(context, eventName, "开通会员")
                    this@MemberAndRewardAdDialog.onClick(0)
                }
            }
        })

        // 点击看广告
        binding.dialogAdBtn.setOnClickListener(object : View.OnClickListener {
            var wallpaperInfo = binding.dialogAdBtn
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - (wallpaperInfo.tag as? Long ?: 0L) > 400) {
                    wallpaperInfo.tag = currentTimeMillis

                    dismiss()
                    MobclickAgent.onEvent(context, eventName, "看广告")
                    UmEventReporter.reportRewardUnlock(sceneOriginModel ?: SceneOriginModel())
                    this@MemberAndRewardAdDialog.onClick(1)

                }
            }
        })

        // 点击查看会员详情
        binding.dialogMemberBtn1.setOnClickListener(object : View.OnClickListener {
            var info = binding.dialogMemberBtn1
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - (info.tag as? Long ?: 0L) > 400) {
                    info.tag = currentTimeMillis

                    // The sheet stays open while the detail page runs and closes only if that page
                    // returns result code 1.
                    MemberDetailActivity.start(activity, sceneOriginModel ?: SceneOriginModel()) { ar ->
                        if (ar.resultCode == 1) dismiss()
                    }
                }
            }
        })

        // isAdEnabled is evaluated lazily, once per dialog instance, so a settings change after
        // the first read is not picked up.
        if (isAdEnabled) {
            showMarketingTime()
        } else {
            binding.memberFlag = false
        }

        binding.unitText.text = context.getString(R.string.member_limit_discount_tip)
    }

    /**
     * 关闭按钮点击
     */
    private fun dismissOnClick(it: View) {
        dismiss()
    }

    /**
     * 设置场景来源参数并展示弹窗
     * @param sceneOriginModel 场景来源参数
     */
    fun updateSceneOriginModel(sceneOriginModel: SceneOriginModel) {
        this.sceneOriginModel = sceneOriginModel
        showPopupWindow()
    }

    /**
     * 展示活动时间
     */
    private fun showMarketingTime() {
        contentView.scopeNetLife(Dispatchers.Main) {
            // 收集营销剩余时间
            TimeUtils.countDownFlow.collect { time ->
                // time 营销时间剩余时长
                val isStartMarketing = time > 0
                // 是否开启营销
                binding.memberFlag = isStartMarketing
                // 是否满足营销时间
                if (isStartMarketing) {
                    // 显示折扣信息
                    showDiscount(time)
                }
            }
        }
    }

    /**
     * 展示折扣信息
     */
    private fun showDiscount(time: Long) {
        // 满足营销时间的控件组显示
        binding.memberDiscountGroup1.isVisible = true

        // 普通的控件组隐藏
        binding.memberDiscountGroup2.isVisible = false

        // 时间拆分
        val splitDuration = TimeUtils.splitDuration(time)

        // The first three parts of splitDuration go to three texts, so the returned list must have
        // at least three entries.
        binding.noteText.text = splitDuration[0]

        binding.tipText.text = splitDuration[1]

        binding.labelText.text = splitDuration[2]
    }

    override fun onCreateShowAnimation(): Animation {
        // Show and dismiss both use a 260 ms slide, in from the bottom and back out to it.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(260)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(260)).toDismiss()
    }
}
