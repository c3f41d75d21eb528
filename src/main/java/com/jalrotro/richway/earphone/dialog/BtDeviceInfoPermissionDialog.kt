/*
 * Shows a popup that slides up from the bottom, lists the permissions returned by
 * BtEarphonePermissionDialog.getPermissionList, and lets the user grant them one row at a time or
 * in a guided sequence. Tapping a row starts a flow chosen by the model's first permission string:
 * the auto-start settings screen, a power-saving prompt, or an XXPermissions runtime request, each
 * followed by a PermissionTipActivity hint. The action button resets currentIndex to 0 and calls
 * startCheck, which handles the model at that index and relies on its callbacks to move the index
 * on and call it again. A row counts as done once its icon carries the grey #CCCCCC colour filter,
 * and onBackPressed reads those filters to decide between closing and showing
 * PermissionExitTipDialog.
 */
package com.jalrotro.richway.earphone.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.permission.PermissionTipActivity
import com.jalrotro.richway.permission.PermissionTipDialog
import com.jalrotro.richway.wallpaper.permission.PermissionExitTipDialog
import com.jalrotro.richway.wallpaper.permission.PermissionModel
import com.xcs.ttwallpaper.R
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import app.permission.RomPermissions
import kotlinx.coroutines.delay
import app.model.PermissionHelper
import app.model.PermissionCallback
import app.ui.binding.EarphoneSettingBinding
import app.ui.binding.PermissionItemBinding2
import razerdp.basepopup.BasePopupWindow
import app.ui2.ToastUtils
import app.binding.UmEventReporter

class BtDeviceInfoPermissionDialog(val activity: FragmentActivity) : BasePopupWindow(activity) {

    /**
     * Assigned in onViewCreated; onBackPressed and startCheck both read it, so neither may run
     * before the content view exists.
     */
    lateinit var binding: EarphoneSettingBinding

    /**
     * Built once at construction, so the rows stay the same while the popup is open, even after
     * permissions are granted; an empty list switches the popup to its all-granted layout.
     */
    val permissionModels = BtEarphonePermissionDialog.getPermissionList(activity)

    init {
        // Touches outside the popup do not close it; leaving goes through the close icon or the
        // back key, and both reach onBackPressed.
        setOutSideDismiss(false)
        setContentView(R.layout.dialog_earphone_setting)
        setBackgroundColor(Color.parseColor("#66000000"))
    }

    override fun onViewCreated(contentView: View) {
        UmEventReporter.reportPermissionPopup("耳机弹窗")
        binding = EarphoneSettingBinding.bind(contentView)
        initPermissionList()
        val ivClose = binding.ivClose
        // Ignore repeated clicks within 400 ms
        ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The tag holds the time of the last accepted click and is null at first, so 0 is used
            // and the first click always passes. Example: clicks at 1000 and 1300 ms; the second
            // is dropped because 300 is not over 400.
            val lastClickTime = ivClose.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                ivClose.tag = currentTimeMillis
                onBackPressed()
            }
        }
        val tvAction = binding.tvAction
        tvAction.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = tvAction.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                tvAction.tag = currentTimeMillis
                // Each press restarts the sequence from the first row, wherever an earlier run
                // stopped.
                currentIndex = 0
                // With no models there is nothing to check, so a toast is shown and the popup
                // closes instead of calling startCheck.
                if (permissionModels.isEmpty()) {
                    ToastUtils.showActivityToast(context, "已获取全部权限")
                    dismiss()
                } else {
                    startCheck()
                }
            }
        }
        if (permissionModels.isEmpty()) {
            binding.recyclerView.isVisible = false
            binding.layoutHasPermission.isVisible = true
            // Setting the flag here lets onBackPressed close at once, since its loop runs zero
            // times on an empty list and leaves the flag true.
            allChecked = true
        } else {
            binding.recyclerView.isVisible = true
            binding.layoutHasPermission.isVisible = false
        }
    }

    override fun onBackPressed(): Boolean {
        // Recomputes allChecked from scratch: index 0 overwrites any earlier value and each later
        // row ANDs in its own result. A row with no laid-out view gives a null filter and counts
        // as unchecked. Example: three rows with filters on rows 0 and 2 only give true, false,
        // false.
        for (i in permissionModels.indices) {
            val v = binding.recyclerView.layoutManager?.findViewByPosition(i)
            val itemIcon = v?.findViewById<ImageView>(R.id.item_icon)
            allChecked = (i == 0 || allChecked) && itemIcon?.colorFilter != null
        }
        if (allChecked) {
            dismiss()
        } else {
            PermissionExitTipDialog(context) {
                dismiss()
            }.showPopupWindow()
        }
        // Returning true consumes the back event, so the popup alone decides whether to dismiss.
        return true
    }

    private fun initPermissionList() {
        binding.recyclerView.linear().setup {
            addType<PermissionModel>(R.layout.item_view_permission)
            onBind {
                // Rows whose layout does not bind as PermissionItemBinding2 are left untouched.
                val binding = getBindingOrNull<PermissionItemBinding2>() ?: return@onBind
                val model = getModel<PermissionModel>()
                binding.itemIcon.setImageResource(model.icon)
                binding.itemName.text = model.title
                binding.itemStatus.isGone = true
                // Rows whose first permission is self_start_permission skip the grant check; only
                // the click and startCheck paths turn them grey.
                if (model.permissions.first() != "self_start_permission") {
                    // Grey text plus an SRC_IN filter marks a fully granted row, and a null filter
                    // marks a pending one; onBackPressed tests exactly this filter.
                    val isAllGranted = XXPermissions.isGranted(context, model.permissions)
                    if (isAllGranted) {
                        binding.itemName.setTextColor(Color.parseColor("#CCCCCC"))
                        binding.itemIcon.setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN)
                    } else {
                        binding.itemName.setTextColor(Color.parseColor("#666666"))
                        binding.itemIcon.setColorFilter(null)
                    }
                }
            }
            onClick(R.id.layout_item_permission) {
                // The delays below suspend this coroutine instead of blocking, giving the loading
                // animation 500 ms before any screen opens.
                itemView.scopeNetLife {
                    val permissions = getModel<PermissionModel>().permissions
                    val itemStatus = findView<LottieAnimationView>(R.id.item_status)
                    itemStatus.isVisible = true
                    itemStatus.setAnimation(R.raw.loading)
                    itemStatus.playAnimation()
                    delay(500)
                    when (permissions.first()) {
                        "self_start_permission" -> {
                            // The callback checks the whole permission state again; only when
                            // nothing is missing does it show a toast, report completion and close
                            // the popup half a second later.
                            RomPermissions.openAutoStartSettings(context) {
                                if (BtEarphonePermissionDialog.getMissingPermissions(context).isEmpty()) {
                                    itemView.scopeNetLife {
                                        delay(500)
                                        ToastUtils.showActivityToast(context as Activity, "检测完毕")
                                        UmEventReporter.reportPermissionCheckComplete("耳机弹窗")
                                        dismiss()
                                    }
                                }
                            }
                            delay(500)
                            val intent = Intent(context, PermissionTipActivity::class.java)
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that
                            // is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("name", permissions.first())
                            context.startActivity(intent)
                            delay(1000)
                            // After another second the row turns grey without a fresh check, so a
                            // self-start row counts as done once its screens have been shown.
                            findView<TextView>(R.id.item_name).setTextColor(Color.parseColor("#CCCCCC"))
                            findView<ImageView>(R.id.item_icon).setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN)
                            itemStatus.isGone = true
                        }
                        "back_power_manage" -> {
                            // The first lambda only hides the spinner. The second opens
                            // power-saving settings, whose callback turns the row grey, and then
                            // shows the tip activity 500 ms later.
                            PermissionTipDialog(context).show(4, {
                                itemStatus.isVisible = false
                            }, {
                                contentView.scopeNetLife {
                                    RomPermissions.openPowerSavingSettings(context as Activity) {
                                        findView<TextView>(R.id.item_name).setTextColor(Color.parseColor("#CCCCCC"))
                                        findView<ImageView>(R.id.item_icon).setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN)
                                        itemStatus.isGone = true
                                    }
                                    delay(500)
                                    val intent = Intent(context, PermissionTipActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.putExtra("name", permissions.first())
                                    context.startActivity(intent)
                                }
                            })
                        }
                        else -> {
                            // Unlike startCheck, this path never touches currentIndex: each
                            // outcome only rebinds the row at modelPosition, so onBind recolours
                            // it from the real grant state.
                            XXPermissions.with(context)
                                .permission(permissions)
                                .interceptor(PermissionCallback(PermissionHelper(context)) { _, granted ->
                                    if (!granted) {
                                        notifyItemChanged(modelPosition)
                                    }
                                })
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                        notifyItemChanged(modelPosition)
                                    }

                                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                        notifyItemChanged(modelPosition)
                                        // When the user has chosen not to be asked again, the
                                        // system dialog will not appear any more, so the app's
                                        // permission settings page is opened.
                                        if (doNotAskAgain) {
                                            XXPermissions.startPermissionActivity(context)
                                        }
                                    }
                                })
                            delay(500)
                            // Runs 500 ms after the request is made, not after it finishes, so the
                            // overlay hint can appear while the request is still open.
                            startOverlayPermissionTip(permissions)
                        }
                    }
                }
            }
        }.models = permissionModels
    }

    /**
     * Index into permissionModels of the row startCheck handles next. startCheck and all its
     * callbacks share it, and only the action button resets it to 0.
     */
    var currentIndex = 0

    private fun startOverlayPermissionTip(list: List<String>) {
        // Acts only when the row's first permission is SYSTEM_ALERT_WINDOW and is still not
        // granted; any other list is ignored.
        if (list.first() == "android.permission.SYSTEM_ALERT_WINDOW") {
            if (!XXPermissions.isGranted(context, list.first())) {
                val intent = Intent(context, PermissionTipActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("name", list.first())
                context.startActivity(intent)
            }
        }
    }

    /**
     * Becomes true when the sequence runs past the last row, when the list is empty, or when
     * onBackPressed finds every row grey.
     */
    private var allChecked = false

    // Checks the permission at currentIndex; the callbacks advance to the next one
    fun startCheck() {
        // Reaching the end marks the run finished. Completion is reported only if
        // getMissingPermissions also finds nothing, so a run with denials still sets allChecked.
        if (currentIndex >= permissionModels.size) {
            if (BtEarphonePermissionDialog.getMissingPermissions(context).isEmpty()) {
                UmEventReporter.reportPermissionCheckComplete("耳机弹窗")
            }
            allChecked = true
            return
        }
        contentView.scopeNetLife {
            val permissions = permissionModels[currentIndex].permissions
            // The row may be off screen, so v and itemStatus can be null, and every use below goes
            // through a safe call.
            val v = binding.recyclerView.layoutManager?.findViewByPosition(currentIndex)
            val itemStatus = v?.findViewById<LottieAnimationView>(R.id.item_status)
            itemStatus?.setAnimation(R.raw.loading)
            itemStatus?.playAnimation()
            itemStatus?.isVisible = true
            delay(500)
            when (permissions.first()) {
                "self_start_permission" -> {
                    RomPermissions.openAutoStartSettings(context) {
                        if (BtEarphonePermissionDialog.getMissingPermissions(context).isEmpty()) {
                            contentView.scopeNetLife {
                                delay(500)
                                ToastUtils.showActivityToast(context as Activity, "检测完毕")
                                UmEventReporter.reportPermissionCheckComplete("耳机弹窗")
                                dismiss()
                            }
                        }
                    }
                    delay(500)
                    val intent = Intent(context, PermissionTipActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("name", permissions.first())
                    context.startActivity(intent)
                    delay(1000)
                    // The row view is looked up again because the list may have scrolled during
                    // the two delays.
                    val itemLayoutManager = binding.recyclerView.layoutManager
                    if (itemLayoutManager != null && itemLayoutManager.findViewByPosition(currentIndex) != null) {
                        itemLayoutManager.findViewByPosition(currentIndex)?.findViewById<TextView>(R.id.item_name)?.setTextColor(Color.parseColor("#CCCCCC"))
                        itemLayoutManager.findViewByPosition(currentIndex)?.findViewById<ImageView>(R.id.item_icon)?.setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN)
                    }
                    itemStatus?.isGone = true
                    // The index moves on but startCheck is not called here, so the sequence
                    // resumes only when a later startCheck call arrives, for example from the
                    // power-saving callback.
                    currentIndex++
                }
                "back_power_manage" -> {
                    PermissionTipDialog(context).show(4, {
                        itemStatus?.isGone = true
                        // Dismissing the tip hides the spinner and moves the index on without
                        // starting the next row.
                        currentIndex++
                    }, {
                        contentView.scopeNetLife {
                            RomPermissions.openPowerSavingSettings(context as Activity) {
                                // On return from power-saving settings every row is rebound from
                                // its real grant state, and the sequence continues only while
                                // currentIndex is non-zero.
                                binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                                if (currentIndex != 0) {
                                    startCheck()
                                }
                            }
                            delay(500)
                            val intent = Intent(context, PermissionTipActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("name", permissions.first())
                            context.startActivity(intent)
                            delay(1000)
                            val itemLayoutManager = binding.recyclerView.layoutManager
                            if (itemLayoutManager != null && itemLayoutManager.findViewByPosition(currentIndex) != null) {
                                itemLayoutManager.findViewByPosition(currentIndex)?.findViewById<TextView>(R.id.item_name)?.setTextColor(Color.parseColor("#CCCCCC"))
                                itemLayoutManager.findViewByPosition(currentIndex)?.findViewById<ImageView>(R.id.item_icon)?.setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN)
                            }
                            itemStatus?.isGone = true
                            currentIndex++
                        }
                    })
                }
                else -> {
                    // All three result paths below share this action, so an intercepted refusal, a
                    // denial and a full grant each refresh the current row, move to the next index
                    // and recurse in the same way.
                    val dialogAction: () -> Unit = {
                        binding.recyclerView.bindingAdapter.notifyItemChanged(currentIndex)
                        currentIndex++
                        startCheck()
                    }
                    XXPermissions.with(context as Activity)
                        .permission(permissions)
                        .interceptor(PermissionCallback(PermissionHelper(context)) { _, granted ->
                            if (!granted) {
                                dialogAction.invoke()
                            }
                        })
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                // A partial grant does not advance, so the sequence stays on this
                                // row unless another callback fires.
                                if (allGranted) {
                                    dialogAction.invoke()
                                }
                            }

                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                dialogAction.invoke()
                            }
                        })
                    delay(500)
                    // As in the row click path, the overlay hint is timed from the request call
                    // and not from its result.
                    startOverlayPermissionTip(permissions)
                }
            }
        }
    }

    override fun onCreateShowAnimation(): Animation {
        // Slides in from the bottom edge; the dismiss animation mirrors it by sliding back down.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }
}
