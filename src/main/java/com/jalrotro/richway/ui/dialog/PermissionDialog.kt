/*
 * Shows a popup listing permission rows, each with an icon, a label and a status mark, and reports
 * taps to a PermissionListener. Callers fill the shared items list with setItems, set the title
 * and optional hint with setTitleAndHint, and call notifyAdapter to redraw. The adapter reads the
 * same list object, so edits show only after that call. Row taps, the confirm and cancel buttons
 * and the back key all go to the listener. None of them dismisses the popup by itself, and an
 * outside tap cannot close it either.
 */
package com.jalrotro.richway.ui.dialog

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import com.xcs.ttwallpaper.R
import databinding.DialogPermissionBinding
import databinding.ItemPermissionBinding
import razerdp.basepopup.BasePopupWindow
import util.ContextHelper

class PermissionDialog(context: Context) : BasePopupWindow(context) {

    private lateinit var binding: DialogPermissionBinding
    private var listener: PermissionListener? = null
    /**
     * Kept here and applied in onShowing, so a title set before show is written to the view when
     * the popup appears.
     */
    private var title: String? = null
    /**
     * The adapter is built on this same list object, so the in-place changes made by setItems
     * reach it once notifyAdapter runs.
     */
    val items = mutableListOf<PermissionItem>()
    private lateinit var adapter: PermissionAdapter
    init {

        setContentView(R.layout.dialog_permission)

    }

    override fun onShowing() {
        super.onShowing()
        title?.let {
            binding.tvTitle.text = it
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setOutSideDismiss(false)
        binding = DialogPermissionBinding.bind(contentView)
        binding.btnCancel.setOnClickListener(::onCancelClicked)
        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,false)
        adapter = PermissionAdapter(items)
        binding.recyclerView.adapter = adapter
        ContextHelper.attach(context)
    }

    private fun onCancelClicked(view: View) {
        listener?.cancel()
    }
    private fun onConfirmClicked(view: View) {
        listener?.onConfirm()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyAdapter() {
            adapter.notifyDataSetChanged()
    }

    fun setListener(listener: PermissionListener?) {
        this.listener = listener
    }

    fun setItems(list: List<PermissionItem>){
        items.clear()
        items.addAll(list)
    }

    /**
     * Reads binding, so onViewCreated must have run first. An empty or null hint hides the hint
     * line and gives the confirm button the check_permission label. Any other hint is shown, and
     * the button gets check_permission2. The hint's visibility also decides, in onBindViewHolder,
     * whether rows show status marks, so call this before notifyAdapter.
     */
    fun setTitleAndHint(title: String, hint: String?){
        this.title = title
        if (hint.isNullOrEmpty()){
            binding.tvHint.visibility = View.GONE
            binding.btnConfirm.text = context.getString(R.string.check_permission)
        } else {
            binding.tvHint.visibility = View.VISIBLE
            binding.tvHint.text = hint
            binding.btnConfirm.text = context.getString(R.string.check_permission2)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * Consumes the back key and reports it as cancel. The popup stays open unless the listener
     * dismisses it.
     */
    override fun onBackPressed(): Boolean {
        listener?.cancel()
        return true
    }


    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
    }

    /**
     * Draws one row per item and turns each status into a status mark or a loading spinner.
     */
    inner class PermissionAdapter(private val items: List<PermissionItem>) : RecyclerView.Adapter<PermissionViewHolder>() {


        /**
         * 点击事件
         */
        private fun onItemClick(item: PermissionItem, holder: PermissionViewHolder, view: View) {
            // Rows with status 1 ignore taps. Any other tap is reported by name. The row named by
            // txt_charge_lock stops there, and every other row switches to the spinner until a
            // rebind shows its new status.
            if (item.status == 1){
                return
            }
            listener?.onPermissionClick(item.name)
            if (item.name == context.getString(R.string.txt_charge_lock)){
                return
            }
            setItemLoading(holder,true)

        }
        override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
            val item = items[position]
            // Names are matched in order and the first equal branch wins. The keys mix Manifest
            // permission strings, a raw permission-style string and localized resource strings.
            // For example, POST_NOTIFICATIONS shows the txt_charge_notify label with the notify
            // icon, while the lock, background and fixed entries use their own name as the label.
            // An unmatched name sets only the label.
            when (item.name) {
                Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS -> {
                    holder.binding.tvName.text = context.getString(R.string.txt_charge_bettery)
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_charge_power)
                }
                Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                    holder.binding.tvName.text = context.getString(R.string.txt_charge_overlay)
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_charge_alert)
                }
                context.getString(R.string.txt_charge_overlay) -> {
                    holder.binding.tvName.text = context.getString(R.string.txt_charge_overlay)
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_charge_alert)
                }
                "android.permission.NOTIFICATION_SERVICE" -> {
                    holder.binding.tvName.text = context.getString(R.string.txt_charge_notify)
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_charge_notify)
                }
                Manifest.permission.POST_NOTIFICATIONS -> {
                    holder.binding.tvName.text = context.getString(R.string.txt_charge_notify)
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_charge_notify)
                }
                Manifest.permission.RECEIVE_BOOT_COMPLETED -> {
                    holder.binding.tvName.text = context.getString(R.string.txt_charge_start)
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_charge_satrt)
                }
                context.getString(R.string.txt_charge_lock) -> {
                    holder.binding.tvName.text = item.name
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_charge_clock)
                }
                context.getString(R.string.txt_charge_background) -> {
                    holder.binding.tvName.text = item.name
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_charge_background)
                }
                context.getString(R.string.txt_charge_fixed) -> {
                    holder.binding.tvName.text = item.name
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_charge_fixed)
                }
                Manifest.permission.PACKAGE_USAGE_STATS -> {
                    holder.binding.tvName.text = context.getString(R.string.txt_charge_record)
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_charge_record)
                }
                else -> {
                    holder.binding.tvName.text = item.name
                }
            }

            // While a hint is shown, every row hides its status mark. Otherwise, status -1 starts
            // the spinner and clears the image with resource 0, status 0 shows the unchecked mark
            // and status 1 shows the check mark. Any other value leaves a visible but empty mark.
            if (binding.tvHint.visibility == View.VISIBLE) {
                holder.binding.ivStatus.visibility = View.GONE
            } else {
                holder.binding.ivStatus.visibility = View.VISIBLE
                holder.binding.ivStatus.setImageResource(
                    when (item.status){
                        -1 ->{
                            setItemLoading(holder,true)
                            0
                        }
                        0 ->{
                            setItemLoading(holder,false)
                            R.drawable.ic_permission_un
                        }
                        1 ->{
                            setItemLoading(holder,false)
                            R.drawable.ic_permission_check
                        }
                        else -> {
                            0
                        }
                    }
                )
            }

            // The click listener is set again on every bind, so it captures the current item and
            // holder after the view is recycled.
            holder.binding.root.setOnClickListener { onItemClick(item,holder,it) }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
            val binding = ItemPermissionBinding.bind(LayoutInflater.from(context)
                .inflate(R.layout.item_permission, parent, false))
            return PermissionViewHolder(binding)
        }

        /**
         * Swaps the status mark and the spinner. Existing animator listeners are removed before
         * one is added, so rebinding a recycled row does not stack them. The added listener
         * restarts the animation whenever it ends, which keeps the spinner looping.
         */
        fun setItemLoading(holder: PermissionViewHolder, isLoading: Boolean){
            if (isLoading){
                holder.binding.ivStatus.visibility = View.GONE
                holder.binding.loadingView.visibility = View.VISIBLE
                holder.binding.loadingView.playAnimation()
            } else {
                holder.binding.ivStatus.visibility = View.VISIBLE
                holder.binding.loadingView.cancelAnimation()
                holder.binding.loadingView.visibility = View.GONE
            }
            holder.binding.loadingView.setAnimation(R.raw.loading)
            holder.binding.loadingView.removeAllAnimatorListeners()
            holder.binding.loadingView.addAnimatorListener(object: Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    holder.binding.loadingView.playAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class PermissionViewHolder(val binding: ItemPermissionBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * status is mutable so callers can update a row before notifyAdapter. The adapter reads -1, 0
     * and 1 as described in onBindViewHolder.
     */
    data class PermissionItem(val name: String, var status: Int){
        override fun toString(): String {
            return "PermissionCh(name=$name, status=$status)"
        }
    }


    /**
     * onPermissionClick receives the row's name. onConfirm comes from the confirm button, and
     * cancel comes from the cancel button or the back key.
     */
    interface PermissionListener{
        fun onPermissionClick(item: String)

        fun onConfirm()

        fun cancel()

    }

}
