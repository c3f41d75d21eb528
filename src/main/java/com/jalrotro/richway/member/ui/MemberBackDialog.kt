/*
 * A dialog that outside taps cannot close and that counts a displayed number down while it is
 * open. When its view is created, it records in AppSettings that it has been shown. It then starts
 * two coroutines in the host activity's scope: one closes the dialog after 150 seconds, and the
 * other lowers the number every 2 seconds. Cancel closes the dialog and finishes the host if it is
 * a MemberDetailActivity, while confirm closes it and runs confirmCallback. dismiss cancels the
 * scope, which stops both coroutines.
 */
package com.jalrotro.richway.member.ui

import android.content.Context
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife
import com.xcs.ttwallpaper.R
import app.ui.binding.DialogMemberBackBinding
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.kvstore.AppSettings
import razerdp.basepopup.BasePopupWindow

class MemberBackDialog(
    context: Context,
    private val confirmCallback: () -> Unit
) : BasePopupWindow(context) {

    lateinit var binding: DialogMemberBackBinding

    init {
        setOutSideDismiss(false)
        setContentView(R.layout.dialog_member_back)
    }

    /**
     * The scope is held here so that dismiss can cancel the timer and the countdown.
     */
    private var scope: AndroidScope? = null

    override fun onViewCreated(contentView: View) {
        binding = DialogMemberBackBinding.bind(contentView)
        AppSettings.memberBackDialogShowed = true

        binding.tvCancel.setOnClickListener(::onBackClick)
        binding.tvConfirm.setOnClickListener(::onConfirmClick)

        var nextInt = 196
        // The host context must be a FragmentActivity, or this cast throws.
        scope = (context as FragmentActivity).scopeNetLife {
            launch {
                // 150 * 1000 ms is 150 seconds.
                delay(150 * 1000)
                dismiss()
            }
            launch {
                binding.tvNum.text = "$nextInt"
                while (isActive) {
                    delay(2000)
                    // Random.nextInt(3) yields 0, 1 or 2, so 196 becomes 194 to 196 after one
                    // tick. Once the value goes negative, the text keeps its last non-negative
                    // value.
                    nextInt -= (Random.nextInt(3))
                    if (nextInt >= 0) {
                        binding.tvNum.text = "$nextInt"
                    }
                }
            }
        }
    }

    private fun onBackClick(v: View) {
        dismiss()
        (context as? MemberDetailActivity)?.finish()
    }

    private fun onConfirmClick(v: View) {
        dismiss()
        confirmCallback()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig())
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig())
            .toDismiss()
    }

    /**
     * Cancelling after super.dismiss stops both coroutines for every close path, including the
     * timer's own.
     */
    override fun dismiss() {
        super.dismiss()
        scope?.cancel()
    }
}
