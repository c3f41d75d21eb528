/*
 * Shows a popup that slides up from the bottom with two title lines, a banner pager of install
 * steps and a confirm button. It picks one of two layouts and bindings by screen size. The init
 * block sets the layout and onViewCreated() binds the matching one, each making its own check on
 * AppUtil.getScreenDiagonalInches(). Confirming dismisses the popup and later calls the listener
 * given to setListener(); the close button only dismisses.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.AppUtil
import app.ui.binding.InstructionDialogBinding
import app.ui.binding.InstructionDialogBinding2
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.net.old.model.InstallStepBean
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BannerViewPager
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import app.ui.adapter.InstallStepBannerAdapter
import kotlinx.coroutines.delay
import razerdp.basepopup.BasePopupWindow

class InstructionDialog(context: Context,
                        private var lifecycle: Lifecycle,
                        private val title1: String,
                        private val title2: String,
                        private var data: List<InstallStepBean>,
                        private val confirmText: String? = null,) : BasePopupWindow(context) {
    /**
     * Must be set through setListener() before the confirm button's coroutine reaches invoke(), or
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: () -> Unit
    private lateinit var banner: BannerViewPager<InstallStepBean>
    /**
     * Only one of smallBinding and binding is ever assigned, chosen by the screen check in
     * onViewCreated(); reading the other throws UninitializedPropertyAccessException.
     */
    lateinit var smallBinding: InstructionDialogBinding
    lateinit var binding: InstructionDialogBinding2
    fun setListener(listener: (() -> Unit)) {
        this.listener = listener
    }

    override fun onViewCreated(contentView: View) {
        // A diagonal above 5.5 inches takes this branch; exactly 5.5, or 5.0, uses smallBinding
        // and dialog_instruction1. Both branches do the same steps on different bindings, so a
        // change to one must be copied to the other.
        if (AppUtil.getScreenDiagonalInches() > 5.5) {
            binding = InstructionDialogBinding2.bind(contentView)
            binding.tvToTheme.setOnClickListener {
                contentView.scopeNetLife {
                    this@InstructionDialog.dismiss()
                    // listener runs 300 ms after dismiss() is called, inside a suspending block.
                    delay(300)
                    listener.invoke()
                }
            }
            binding.ivShut.setOnClickListener { dismiss() }
            binding.tvText1.text = title1
            binding.tvText2.text = title2
            // A null confirmText leaves the button text that the layout sets.
            confirmText?.let {
                binding.tvToTheme.text = it
            }
            // The banner is looked up by id, not through the binding, and is configured before
            // create(). setRevealWidth(0, 0) leaves no neighbouring page showing, and
            // registerLifecycleObserver ties the banner to the lifecycle passed in. The data is
            // supplied by refreshData() only after create().
            banner = findViewById(R.id.bannerView)
            banner.setAdapter(InstallStepBannerAdapter())
                .setIndicatorView(binding.indicatorView)
                .setRevealWidth(0, 0)
                .registerLifecycleObserver(lifecycle)
                .create()
            banner.refreshData(data)
            // 给 ViewPager2 内部的 RecyclerView 设置固定 id
            banner.children.forEach {
                // Only the first RecyclerView under each ViewPager2 child gets the id; break ends
                // the inner loop there.
                if (it is ViewPager2) {
                    for (kid in it.children) {
                        if (kid is RecyclerView) {
                            kid.id = 99999999
                            break
                        }
                    }
                }
            }
        } else {
            smallBinding = InstructionDialogBinding.bind(contentView)
            smallBinding.tvToTheme.setOnClickListener {
                contentView.scopeNetLife {
                    this@InstructionDialog.dismiss()
                    delay(300)
                    listener.invoke()
                }
            }
            smallBinding.ivShut.setOnClickListener { dismiss() }
            smallBinding.tvText1.text = title1
            smallBinding.tvText2.text = title2
            confirmText?.let {
                smallBinding.tvToTheme.text = it
            }
            banner = findViewById(R.id.bannerView)
            banner.setAdapter(InstallStepBannerAdapter())
                .setIndicatorView(smallBinding.indicatorView)
                .setRevealWidth(0, 0)
                .registerLifecycleObserver(lifecycle)
                .create()
            banner.refreshData(data)
            // 给 ViewPager2 内部的 RecyclerView 设置固定 id
            banner.children.forEach {
                if (it is ViewPager2) {
                    for (kid in it.children) {
                        if (kid is RecyclerView) {
                            kid.id = 99999999
                            break
                        }
                    }
                }
            }
        }
    }

    init {
        // This must agree with the branch in onViewCreated(). Both layouts need a bannerView, since onViewCreated() looks
        // it up in either case.
        val id =
            if (AppUtil.getScreenDiagonalInches() > 5.5)
                R.layout.dialog_instruction
            else
                R.layout.dialog_instruction1
        setContentView(id)
        // Taps outside do not close the popup; only ivShut and tvToTheme dismiss it.
        setOutSideDismiss(false)
    }
    /**
     * Slides down to the bottom on dismiss, matching the slide up from the bottom on show.
     */
    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }
}
