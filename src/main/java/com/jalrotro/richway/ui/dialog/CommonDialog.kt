/*
 * Builds a confirm dialog with two layouts, a cancel/confirm pair or one single button.
 * onViewCreated binds the views and wires the clicks, and then the chained setters fill in text
 * and pick the layout through updateButtonVisibility. setConfirmListener must be called before
 * either confirm button is tapped, because the listener is lateinit.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import com.xcs.ttwallpaper.R
import razerdp.basepopup.BasePopupWindow
import app.ui.binding.CommonDialogBinding

class CommonDialog(context: Context) : BasePopupWindow(context) {
    lateinit var binding: CommonDialogBinding
    /**
     * Invoking this before setConfirmListener throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: (() -> Unit)
    private fun onShutClick(view: View) {
        dismiss();
    }

    private fun onCancelClick(view: View) {
        dismiss();
    }

    private fun onConfirmClick(view: View) {
        listener.invoke()
        dismiss();
    }

    /**
     * Unlike onConfirmClick, this runs the listener without calling dismiss() afterwards.
     */
    private fun onSingleConfirmClick(view: View) {
        listener.invoke()
    }

    init {
        setContentView(R.layout.dialog_common)
        // Touches outside do not close the dialog, so only the close icon, cancel or the paired
        // confirm button dismiss it.
        setOutSideDismiss(false)
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss();
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow();
    }

    override fun onViewCreated(contentView: View) {
        binding = CommonDialogBinding.bind(contentView)
        binding.ivShut.setOnClickListener { view -> onShutClick(view) }
        binding.tvCancel.setOnClickListener { view -> onCancelClick(view) }
        binding.tvConfirm.setOnClickListener { view -> onConfirmClick(view) }
        binding.tvSingleConfirm.setOnClickListener { view -> onSingleConfirmClick(view) }
    }

    fun showConfirmCancel(left: String, right: String): CommonDialog {
        updateButtonVisibility(singleHide = false)
        binding.tvCancel.text = left
        binding.tvConfirm.text = right
        return this
    }

    fun showSingleConfirm(text: String): CommonDialog {
        updateButtonVisibility(singleHide = true)
        binding.tvSingleConfirm.text = text
        return this
    }

    /**
     * updateButtonVisibility also writes ivShut, so call this after showConfirmCancel or
     * showSingleConfirm or its value is overwritten.
     */
    fun setShutVisible(visible: Boolean) {
        binding.ivShut.visibility = if (visible) View.VISIBLE else View.INVISIBLE;
    }

    fun setContent(content: String): CommonDialog {
        binding.tvContent.text = content
        return this
    }

    fun setConfirmListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * singleHide true shows the close icon and single button and removes the pair with GONE; false
     * shows the pair, while the close icon and single button go INVISIBLE and keep their layout
     * space.
     */
    fun updateButtonVisibility(singleHide: Boolean) {
        binding.ivShut.visibility = if (singleHide) View.VISIBLE else View.INVISIBLE;
        binding.tvCancel.visibility = if (singleHide) View.GONE else View.VISIBLE;
        binding.tvConfirm.visibility = if (singleHide) View.GONE else View.VISIBLE;
        binding.tvSingleConfirm.visibility = if (singleHide) View.VISIBLE else View.INVISIBLE;
    }
}
