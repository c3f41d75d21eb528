/*
 * Shows a popup that pages through a list of install steps and cannot be closed by tapping outside
 * it. The step list and the Lifecycle for the banner come in through the constructor.
 * onViewCreated binds the layout, wires the two buttons and builds the banner from that list. The
 * close button dismisses the popup. The confirm button only runs the callback from setListener, so
 * that callback decides whether the popup closes.
 */
package com.jalrotro.richway.ui.dialog

import adapter.InstallStepAdapter
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.Lifecycle
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import com.jalrotro.richway.net.api.WidgetInstallStepApi
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.indicator.DrawableIndicator
import databinding.DialogWidgetInstallGuideBinding
import razerdp.basepopup.BasePopupWindow

class InstallGuideDialog(context: Context,
                         private val lifecycleRegistry: Lifecycle,
                         private val infoList:List<WidgetInstallStepApi.Step>) : BasePopupWindow(context) {

    lateinit var binding: DialogWidgetInstallGuideBinding

    /**
     * Must be set through setListener before the confirm button is tapped, because reading an
     * unset lateinit throws.
     */
    private lateinit var listener :() -> Unit

    private lateinit var mViewpager: BannerViewPager<WidgetInstallStepApi.Step>

    init {
        setContentView(R.layout.dialog_widget_install_guide)
        setOutSideDismiss(false)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        listener()
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogWidgetInstallGuideBinding.bind(contentView)
        binding.btnClose.setOnClickListener(::onCloseClicked)
        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
        initBanner()
    }

    fun initBanner(){

        mViewpager = findViewById<BannerViewPager<WidgetInstallStepApi.Step>>(R.id.viewPager)
        val indicatorView: DrawableIndicator = binding.indicator
        // Sizes are converted from dp with the system display metrics. At density 3.0 the 10dp gap
        // becomes 30px and the 6dp indicator becomes 18px square, with the Int conversion dropping
        // any fraction.
        indicatorView.setIndicatorGap(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, Resources.getSystem().displayMetrics).toInt())
        indicatorView.setIndicatorDrawable(R.drawable.ic_indicator_normal2, R.drawable.ic_indicator_checked2)
        val indicatorSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6F, Resources.getSystem().displayMetrics).toInt()
        indicatorView.setIndicatorSize(indicatorSize, indicatorSize, indicatorSize, indicatorSize)

        mViewpager.setAdapter(InstallStepAdapter())
        mViewpager.setAutoPlay(false)
        mViewpager.setLifecycleRegistry(lifecycleRegistry)
        // The banner's own indicator is hidden and the indicator view from the bound layout is
        // attached instead. All settings go in before create(), and the step list is supplied
        // after it through refreshData.
        mViewpager.setIndicatorVisibility(View.GONE)
        mViewpager.setIndicatorView(binding.indicator)
        mViewpager.create()
        mViewpager.refreshData(infoList)

    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Show and dismiss both use a plain alpha fade built from a default AlphaConfig.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
    }
}
