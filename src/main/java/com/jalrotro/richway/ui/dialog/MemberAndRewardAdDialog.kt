/*
 * Shows a bottom popup that offers buying a membership or watching an ad. Callers show it through
 * setSceneOrigin, which stores the scene and then shows the popup. onViewCreated binds the view,
 * fills prices once AppEvents reports products, wires the buttons, and, when the config memberType
 * is "2", collects a countdown to show discounted prices. The member and ad buttons dismiss the
 * popup, log a MobclickAgent event and pass 0 or 1 to onClickCallback; the ad button also posts
 * the scene to SceneEvents.
 */
package com.jalrotro.richway.ui.dialog

import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import android.text.style.StrikethroughSpan
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.ui.activity.MemberDetailActivity
import com.jalrotro.richway.utils.SceneOriginModel
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.Dispatchers
import util.ClickUtils
import util.SceneEvents
import util.SpanUtil
import util.TimeUtil
import databinding.DialogMemberAdBinding
import razerdp.basepopup.BasePopupWindow
import session.AppEvents
import session.UserSession

/*
* 会员/广告 弹窗
 */
class MemberAndRewardAdDialog(
    val activity: FragmentActivity,
    private val onClickCallback: (Int) -> Unit = {}
) : BasePopupWindow(activity) {

    lateinit var binding: DialogMemberAdBinding
    // Stays null until setSceneOrigin is called; every reader substitutes a new SceneOriginModel.
    private var sceneOrigin: SceneOriginModel? = null
    // 友盟打点
    private val umengEventId = ""
    // Reads the config once, on the first isMemberAdEnabled call, and keeps that answer for this
    // popup's lifetime.
    private val memberAdEnabledLazy = lazy { UserSession.getConfig().memberType == "2" }

    init {
        setContentView(R.layout.dialog_member_and_ad)
        setOutSideDismiss(true)
        setOutSideTouchable(true)
    }

    fun setSceneOrigin(sceneOriginModel: SceneOriginModel) {
        sceneOrigin = sceneOriginModel
        showPopupWindow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        binding = DialogMemberAdBinding.bind(contentView)

        // Shows the productForever entry's beforePrice, formatted and struck through, beside its
        // current price.
        AppEvents.onProductsReady {
            binding.run {
                val productForever = UserSession.getMemberProducts().productJson.productForever
                dialogMemberOrganicPrice.text =
                    context.getString(
                        R.string.dialog_member_pro_price,
                        productForever.beforePrice
                    )
                SpanUtil.strikeThrough(dialogMemberOrganicPrice, StrikethroughSpan())
                dialogMemberPrice.text = productForever.price
            }
        }

        binding.closeBtn.setOnClickListener { onCloseClick(it) }
        binding.memberBtn.setOnClickListener { onMemberClick(it) }
        binding.adBtn.setOnClickListener { onAdClick(it) }
        // Debounces this button with its view tag, which holds the last accepted tap time. A first
        // tap compares against 0; taps at 1000 and 1300 ms differ by 300, which is not above 400,
        // so the second tap is ignored.
        binding.dialogMemberBtn1.setOnClickListener {
            val current = System.currentTimeMillis()
            val lastClickTime = binding.dialogMemberBtn1.tag as? Long ?: 0L
            if (current - lastClickTime > 400) {
                binding.dialogMemberBtn1.tag = current

                val model = sceneOrigin ?: SceneOriginModel()
                // The popup dismisses only when MemberDetailActivity returns result code 1.
                MemberDetailActivity.start(activity, model) { result ->
                    if (result.resultCode == 1) {
                        dismiss()
                    }
                }
            }
        }

        // hasCountdown is a binding variable; when member ads are off it is set false and no
        // countdown starts.
        if (isMemberAdEnabled()) {
            getMarketingTime()
        } else {
            binding.hasCountdown = false
        }

        binding.discountTip.text = context.getString(R.string.member_limit_discount_tip)
    }

    private fun getMarketingTime() {
        val scope = contentView
        // Collects on the main dispatcher inside a scope made from the content view, so binding
        // updates run on the main thread.
        scope.scopeNetLife(Dispatchers.Main) {
            TimeUtil.countdownFlow().collect {
                // hasCountdown is true only while time remains, and the prices refresh only then.
                val countdownEnd = it > 0
                binding.hasCountdown = countdownEnd
                if (countdownEnd) {
                    updateDiscountPrices(it)
                }
            }
        }
    }

    private fun isMemberAdEnabled(): Boolean {
        return memberAdEnabledLazy.value
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onMemberClick(view: View) {
        // Returns early when ClickUtils treats this tap as too fast, using a 750 ms window.
        if (ClickUtils.isFastClick(750)) {
            return
        }
        // Dismisses before logging and calling back, so the popup is already closing when the
        // callback runs.
        dismiss()
        MobclickAgent.onEvent(
            context,
            umengEventId,
            "开通会员"
        )
        onClickCallback.invoke(0)
    }

    private fun onAdClick(view: View) {
        if (ClickUtils.isFastClick(750)) {
            return
        }
        dismiss()
        MobclickAgent.onEvent(
            context,
            umengEventId,
            "看广告"
        )

        // Posts the scene, or a default one, before reporting choice 1 to the caller.
        SceneEvents.post(sceneOrigin ?: SceneOriginModel())
        onClickCallback.invoke(1)
    }

    override fun onCreateDismissAnimation(): Animation {
        // Slides to the bottom over 260 ms, mirroring the show animation below.
        return AnimationHelper
            .asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM.duration(260))
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper
            .asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM.duration(260))
            .toShow()
    }

    private fun updateDiscountPrices(remainingTime: Long) {
        // Shows the first discount group and hides the second while a countdown is running.
        binding.memberDiscountGroup1.visibility = View.VISIBLE
        binding.memberDiscountGroup2.visibility = View.GONE

        val countdown = TimeUtil.formatCountdown(remainingTime)
        // Reads indices 0, 1 and 2 of formatCountdown's result as the hour, minute and second
        // text.
        binding.countdownHour.text = countdown[0]
        binding.countdownMinute.text = countdown[1]
        binding.countdownSecond.text = countdown[2]
    }
}
