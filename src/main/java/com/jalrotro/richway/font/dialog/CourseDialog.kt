/*
 * Shows a non-cancelable bottom popup that pages through install steps in a banner, with two title
 * lines, a close icon and two action buttons. The screen diagonal picks one of two layouts, first
 * in init and again in onViewCreated, so only the matching binding gets set. Button taps pass code
 * 1 or 2 to the listener, and a tip under the QQ button shows only on the last banner page. The
 * banner is registered with the given lifecycle.
 */
package com.jalrotro.richway.font.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.AppUtil
import app.ui.adapter.InstallStepBannerAdapter
import app.ui.binding.CourseDialogBinding
import app.ui.binding.DialogCourseBinding
import com.jalrotro.richway.net.old.model.InstallStepBean
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BannerViewPager
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import razerdp.basepopup.BasePopupWindow

class CourseDialog(
    context: Context,
    var lifecycle: Lifecycle,
    private val title1: String,
    private val title2: String,
    private var data: List<InstallStepBean>,
    private val highlightText: String? = null,
    private val listener: (Int) -> Unit
) : BasePopupWindow(context) {

    /**
     * This uses the same 5.5-inch test as onViewCreated. Both must give the same result, or bind() is called
     * on the wrong layout.
     */
    init {
        setContentView(
            if (AppUtil.getScreenDiagonalInches() > 5.5) {
                R.layout.dialog_course
            } else {
                R.layout.dialog_course1
            }
        )
        // Taps outside the popup do not close it; only the close icon, or in the larger layout a
        // button, dismisses it.
        setOutSideDismiss(false)
    }

    /**
     * Only one of binding and binding1 is ever initialized; reading the other throws.
     */
    lateinit var binding: DialogCourseBinding

    lateinit var binding1: CourseDialogBinding

    lateinit var banner: BannerViewPager<InstallStepBean>
    override fun onViewCreated(contentView: View) {
        if (AppUtil.getScreenDiagonalInches() > 5.5) {
            binding= DialogCourseBinding.bind(contentView)
            // Listener codes are 1 for the theme button and 2 for the QQ button. In this branch
            // dismiss() runs before the listener.
            binding.tvToTheme.setOnClickListener {
                dismiss()
                listener(1)
            }
            binding.tvToQq.setOnClickListener {
                dismiss()
                listener(2)
            }
            binding.ivShut.setOnClickListener {
                dismiss()
            }

            binding.tvText1.text = title1
            binding.tvText2.text = title2
            if (highlightText != null){
                binding.tvToTheme.text = highlightText
            }
            // Both layouts must contain a view with id bannerView, or this lookup fails.
            banner=findViewById(R.id.bannerView)
            // create() must run after the adapter, indicator, lifecycle and page callback are set;
            // refreshData then loads the steps.
            banner.setAdapter(InstallStepBannerAdapter())
                .setIndicatorView(binding.indicatorView)
                .setRevealWidth(0,0)
                .registerLifecycleObserver(lifecycle)//设置生命周期
                .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        binding.tvToQqTip.visibility =
                            if (position == banner.getData().size - 1) View.VISIBLE else View.GONE
                    }
                }).create()
            banner.refreshData(data)


            // Only the first RecyclerView child of each ViewPager2 gets the fixed id; the inner
            // loop stops at it.
            banner.children.forEach {
                if (it is ViewPager2) {
                    for (itt in it.children) {
                        if (itt is RecyclerView) {
                            itt.id = 99999999
                            break
                        }
                    }
                }
            }
        }else{
            // Same setup as the larger layout, but bound to the smaller layout's views.
            binding1= CourseDialogBinding.bind(contentView)
            // Unlike the larger layout, these buttons call the listener without calling dismiss().
            binding1.tvToTheme.setOnClickListener {
                listener(1)
            }
            binding1.tvToQq.setOnClickListener {
                listener(2)
            }
            binding1.ivShut.setOnClickListener {
                dismiss()
            }

            binding1.tvText1.text = title1
            binding1.tvText2.text = title2
            if (highlightText != null){
                binding1.tvToTheme.text = highlightText
            }
            banner=findViewById(R.id.bannerView)
            banner.setAdapter(InstallStepBannerAdapter())
                .setIndicatorView(binding1.indicatorView)
                .setRevealWidth(0,0)
                .registerLifecycleObserver(lifecycle)//设置生命周期
                .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // The last page check is the same as in the larger layout: position equals
                        // the data size minus one.
                        binding1.tvToQqTip.visibility =
                            if (position == banner.getData().size - 1) View.VISIBLE else View.GONE
                    }
                }).create()
            banner.refreshData(data)


            // Gives the banner's inner RecyclerView the same fixed id as in the larger layout.
            banner.children.forEach {
                if (it is ViewPager2) {
                    for (itt in it.children) {
                        if (itt is RecyclerView) {
                            itt.id = 99999999
                            break
                        }
                    }
                }
            }
        }

    }
    /**
     * Slides down to dismiss and up to show, so it leaves the way it came in.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }


}
