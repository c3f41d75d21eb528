/*
 * Shows a popup that cannot be closed by tapping outside it. It fills its price labels from the
 * stored productForever entry and keeps a time label updated from TimeUtils.countDownFlow. When
 * the view is created, it binds the layout, fills in the prices and wires the cancel and buy
 * buttons. It then reports the flow's current value through getTime and starts collecting updates.
 * The buy action is handed to block, so the caller decides what happens next.
 */
package com.jalrotro.richway.member.ui

import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.TimeUtils
import app.kvstore.AppSettings
import app.ui.binding.MemberMarketingDialogBinding
import com.xcs.ttwallpaper.R
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

/**
 * 会员营销弹窗
 */
class MemberMarketingDialog(
    val activity: FragmentActivity,
    private val getTime: (MemberMarketingDialog, Long) -> Unit,
    private val block: (MemberMarketingDialog) -> Unit
) :
    BasePopupWindow(activity) {

    lateinit var binding: MemberMarketingDialogBinding

    init {
        setContentView(R.layout.dialog_member_marketing)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        binding = MemberMarketingDialogBinding.bind(contentView)
        // Prices are read once, when the view is created, so a later change to AppSettings does
        // not reach an already built popup.
        val data = AppSettings.instance.memberProduct2.productJson

        data.productForever.let {
            binding.tvPriceValue.text = it.price
            binding.tvOriginPriceValue.text = it.beforePrice
            binding.memberType.text = it.name
            try {
                // The price is divided by 80 and formatted to two decimals, for example "160"
                // gives 2.0 and then "2.00". A result that rounds to "0.00" is shown as "0.01"
                // instead. A price that is not numeric throws, and the empty catch then leaves
                // title4 with its layout text.
                val aiPrice = "%.2f".format(it.price.toDouble() / 80)
                binding.title4.text = context.getString(
                    R.string.dialog_member_title3,
                    if (aiPrice == "0.00") "0.01" else aiPrice
                )
            } catch (e: Exception) {
            }
        }

        binding.dialogCancel.setOnClickListener { dismiss() }
        binding.buy.setOnClickListener { block(this) }

        getMarketingTime()
    }

    private fun getMarketingTime() {
        // getTime gets the flow's value once, before collection starts, so the caller sees the
        // countdown state as it was when the popup opened.
        getTime(this, TimeUtils.instance.countDownFlow.value)
        // The collector runs in the activity's lifecycleScope, so it is cancelled with the
        // activity and not with this popup. Values of zero or less are skipped, so the label keeps
        // the last positive time.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            TimeUtils.instance.countDownFlow.collect {
                if (it > 0) setCountdownText(it)
            }
        }
    }

    private fun setCountdownText(time: Long) {
        // The first three entries of splitDuration's result are joined with colons, so it must
        // return at least three entries.
        val data = TimeUtils.instance.splitDuration(time)
        binding.titleTime.text = data[0] + ":" + data[1] + ":" + data[2]
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
    }

}
