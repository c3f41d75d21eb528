/*
 * Lets the user pick a small or large widget size from two previews of the same bitmap and returns
 * the choice through the constructor callback. Each option has a preview frame, a check icon and a
 * label, and tapping any of them selects that option. Selecting restyles both options so only the
 * chosen one is highlighted. Confirming closes the popup and passes the selection, closing with
 * the shut icon passes nothing, and every dismissal recycles the preview bitmap.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import com.xcs.ttwallpaper.R
import app.ui.binding.DialogWidgetSizeSelBinding
import razerdp.basepopup.BasePopupWindow
import widget.guide.WidgetConfigs

class WidgetSizeDialog(
    context: Context,
    private val preBitmap: Bitmap,
    private val listener: (selectedSize: WidgetConfigs.WidgetType) -> Unit
) : BasePopupWindow(context),
    View.OnClickListener {

    init {
        setContentView(R.layout.dialog_widget_size_sel)
        setOutSideDismiss(false)
    }

    /**
     * Defaults to the small TWO_TWO size; no restyling runs until a tap, so the views keep their
     * inflated look at first.
     */
    private var selectedSize: WidgetConfigs.WidgetType = WidgetConfigs.WidgetType.TWO_TWO

    lateinit var binding: DialogWidgetSizeSelBinding

    override fun onViewCreated(contentView: View) {
        binding = DialogWidgetSizeSelBinding.bind(contentView)

        binding.ivShut.setOnClickListener(this)
        binding.tvSure.setOnClickListener(this)
        binding.fraSmallPre.setOnClickListener(this)
        binding.fraBigPre.setOnClickListener(this)
        binding.imgSmallSel.setOnClickListener(this)
        binding.imgBigSel.setOnClickListener(this)
        binding.tvSmallSel.setOnClickListener(this)
        binding.tvBigSel.setOnClickListener(this)
        binding.imgSmallPre.setImageBitmap(preBitmap)
        binding.imgBigPre.setImageBitmap(preBitmap)
    }


    override fun onClick(v: View?) {
        // A null view returns early, and ids not listed fall through with no effect.
        when (v?.id ?: return) {
            R.id.fra_small_pre, R.id.img_small_sel, R.id.tv_small_sel -> {
                selectSmallSize()
            }

            R.id.fra_big_pre, R.id.img_big_sel, R.id.tv_big_sel -> {
                selectLargeSize()
            }

            R.id.iv_shut -> {
                dismiss()
            }

            R.id.tv_sure -> {
                dismiss()
                listener.invoke(selectedSize)
            }
        }
    }

    /**
     * Small and large selection mirror each other: clear the other option's frame background, swap
     * its icon to unselected and grey its label, then highlight this one.
     */
    fun selectSmallSize() {
        selectedSize = WidgetConfigs.WidgetType.TWO_TWO
        binding.fraBigPre.background = null
        binding.imgBigSel.setImageResource(R.drawable.widget_no_sel)
        binding.tvBigSel.setTextColor(context.resources.getColor(R.color.grey_color2))

        binding.fraSmallPre.setBackgroundResource(R.drawable.bg_widget_size_sel)
        binding.imgSmallSel.setImageResource(R.drawable.widget_sel)
        binding.tvSmallSel.setTextColor(context.resources.getColor(R.color.black2))
    }

    fun selectLargeSize() {
        selectedSize = WidgetConfigs.WidgetType.FOUR_FOUR
        binding.fraSmallPre.background = null
        binding.imgSmallSel.setImageResource(R.drawable.widget_no_sel)
        binding.tvSmallSel.setTextColor(context.resources.getColor(R.color.grey_color2))

        binding.fraBigPre.setBackgroundResource(R.drawable.bg_widget_size_sel)
        binding.imgBigSel.setImageResource(R.drawable.widget_sel)
        binding.tvBigSel.setTextColor(context.resources.getColor(R.color.black2))
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
    }

    /**
     * The dialog owns preBitmap: it is recycled on every dismissal, so callers must not draw it
     * afterwards or reuse it for another dialog.
     */
    override fun onDismiss() {
        super.onDismiss()
        preBitmap.recycle()
    }
}
