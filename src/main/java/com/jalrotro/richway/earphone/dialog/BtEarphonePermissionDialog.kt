/*
 * Shows a bottom popup that lists the permissions the Bluetooth earphone feature still lacks, and
 * lets the user grant them one row at a time or in a guided sequence. The row list is built once
 * at construction, and its order fixes the RecyclerView positions that startCheck and
 * onBackPressed look up by index. Each row's status icon is recomputed from the live permission
 * state on every bind, and tapping a row requests only that entry. The open button resets
 * currentIndex, and startCheck then walks the list, advanced by the permission callbacks. When the
 * walk passes the end, a fresh missing-permission check decides whether to run
 * allPermissionRequestAction and dismiss.
 */
package com.jalrotro.richway.earphone.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jalrotro.richway.permission.PermissionTipActivity
import com.jalrotro.richway.permission.PermissionTipDialog
import com.jalrotro.richway.wallpaper.permission.PermissionExitTipDialog
import com.jalrotro.richway.wallpaper.permission.PermissionModel
import com.xcs.ttwallpaper.R
import app.ui.binding.DialogEarphonePermissionBinding
import app.ui.binding.PermissionItemBinding2
import app.model.PermissionCallback
import app.model.PermissionHelper
import kotlinx.coroutines.delay
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import app.permission.RomPermissions
import app.kvstore.AppSettings
import app.binding.RomUtils
import app.binding.UmEventReporter

class BtEarphonePermissionDialog(
    context: Context,
    val allPermissionRequestAction: () -> Unit
) :
    BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated, so any access before the content view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogEarphonePermissionBinding

    /**
     * Fixed at construction and never rebuilt, so a permission granted later keeps its row; only
     * its status icon changes on rebind.
     */
    val permissionModels: List<PermissionModel>

    /**
     * Cursor for the sequential walk in startCheck, equal to the model's adapter position; the
     * open button resets it to 0, and callbacks increment it after refreshing that row.
     */
    var currentIndex = 0

    init {
        // getMissingPermissions returns a fresh mutable list, so the extra rows below can be
        // appended in place; the appended rows always come after the Android permissions.
        val list = getMissingPermissions(context)
        // The back-power row is only offered on vivo devices, and only while the stored
        // AppSettings flag is still false.
        if (RomUtils.isVivo() && !AppSettings.instance.vivoBackPowerManager) {
            list.add(
                PermissionModel(
                    R.drawable.ic_back_power,
                    context.getString(R.string.back_power_manage),
                    listOf("back_power_manage")
                )
            )
        }
        //自启动权限
        if (!AppSettings.instance.selfStartPermission) {
            list.add(
                PermissionModel(
                    R.drawable.ic_charge_satrt,
                    "自启动权限",
                    listOf("self_start_permission")
                )
            )
        }
        permissionModels = list
        // Clicks outside the popup don't close it; closing goes through onBackPressed so
        // unfinished permissions can trigger the exit prompt.
        setOutSideDismiss(false)
        setContentView(R.layout.dialog_earphone_permission)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Must run before initPermissionList, which reads binding.recyclerView.
        binding = DialogEarphonePermissionBinding.bind(contentView)

        initPermissionList()

        //400毫秒内的重复点击不响应
        val ivClose = binding.ivClose
        // The last accepted click time is kept in the view's tag; a null tag counts as 0, so the
        // first click always passes. Example: clicks at 1000 and 1300 ms give a 300 ms gap, so the
        // second is ignored and the tag stays 1000, so a click at 1450 ms (gap 450) is accepted.
        ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = ivClose.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                ivClose.tag = currentTimeMillis
                onBackPressed()
            }
        }
        val tvOpen = binding.tvOpen
        tvOpen.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = tvOpen.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                tvOpen.tag = currentTimeMillis
                // Restarts the guided walk from the first row each time, even if an earlier walk
                // stopped partway.
                currentIndex = 0
                startCheck()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        //检查是否还有未开启的权限
        var needExit = true
        // A row counts as done only if its status view currently shows a drawable with the same
        // constant state as the check icon. A row whose view isn't laid out (for example scrolled
        // off screen) yields null, which doesn't match, so it counts as unfinished.
        permissionModels.forEachIndexed { index, permissionModel ->
            val animView =
                binding.recyclerView.layoutManager?.findViewByPosition(index)
                    ?.findViewById<LottieAnimationView>(
                        R.id.item_status
                    )
            needExit = needExit && animView?.drawable?.constantState == ContextCompat.getDrawable(
                context,
                R.drawable.ic_permission_check
            )?.constantState
        }
        if (needExit) {
            dismiss()
        } else {
            // With any unfinished row, the exit prompt is shown and the popup is dismissed only
            // from its confirm callback.
            PermissionExitTipDialog(context, confirm = {
                dismiss()
            }).showPopupWindow()
        }
        // Always reports the back press as consumed, so the default popup dismissal never runs
        // here.
        return true
    }


    fun initPermissionList() {

        binding.recyclerView.linear().setup {
            addType<PermissionModel>(R.layout.item_view_permission)
            onBind {
                // A null binding means the row's layout doesn't match this binding type, and then
                // the row is left untouched.
                val itemBinding = getBindingOrNull<PermissionItemBinding2>()
                if (itemBinding != null) {
                    val model = getModel<PermissionModel>()
                    itemBinding.itemIcon.setImageResource(model.icon)
                    itemBinding.itemName.text = model.title

                    // The first entry of permissions acts as the row key. Custom keys read their
                    // state from ROM checks or stored AppSettings flags, and any other key is
                    // treated as real Android permissions checked through XXPermissions.
                    when (model.permissions.first()) {
                        "lock_sow_permission" -> {
                            // On MIUI this key reflects the auto-start state; on other ROMs it
                            // reflects the vivo lock-screen check.
                            val isAllowed = if (RomUtils.isMiui()) {
                                RomPermissions.isAutoStartAllowed(context)
                            } else {
                                RomPermissions.isVivoLockScreenAllowed(context)
                            }
                            itemBinding.itemStatus.setImageResource(
                                if (!isAllowed) R.drawable.ic_permission_un else R.drawable.ic_permission_check
                            )
                        }

                        "self_start_permission" -> {
                            itemBinding.itemStatus.setImageResource(
                                if (!AppSettings.instance.selfStartPermission) R.drawable.ic_permission_un else R.drawable.ic_permission_check
                            )
                        }

                        "back_power_manage" -> {
                            itemBinding.itemStatus.setImageResource(
                                if (!AppSettings.instance.vivoBackPowerManager) R.drawable.ic_permission_un else R.drawable.ic_permission_check
                            )
                        }

                        else -> {
                            itemBinding.itemStatus.setImageResource(
                                if (XXPermissions.isGranted(
                                        context, model.permissions
                                    )
                                ) R.drawable.ic_permission_check else R.drawable.ic_permission_un
                            )
                        }
                    }
                }
            }

            // A tap handles just that row and never touches currentIndex, so it doesn't advance
            // the guided walk; refreshes target the tapped row through modelPosition.
            onClick(R.id.layout_item_permission) {
                // The coroutine is tied to the item view, so the delays below stop if that view is
                // detached.
                itemView.scopeNetLife {
                    val model = getModel<PermissionModel>()
                    val permissions = model.permissions
                    val animView = findView<LottieAnimationView>(R.id.item_status)
                    animView.setAnimation(R.raw.loading)
                    animView.playAnimation()

                    // The loading animation plays for 500 ms before any settings screen opens, and
                    // stays until the row is rebound.
                    delay(500)

                    when (permissions.first()) {
                        "self_start_permission" -> {
                            // context is cast to Activity, so this popup must be created with an
                            // Activity context or the tap throws ClassCastException.
                            RomPermissions.openAutoStartSettings(context as Activity) {
                                binding.recyclerView.bindingAdapter.notifyItemChanged(modelPosition)
                            }
                            // The tip activity is started 500 ms after the settings screen, so it
                            // opens on top of it.
                            delay(500)
                            val intent = Intent(context, PermissionTipActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("name", permissions.first())
                            context.startActivity(intent)
                        }

                        "back_power_manage" -> {
                            // The first lambda only refreshes the row; the second opens the
                            // power-saving settings, shows the tip activity, and refreshes the row
                            // again after another second.
                            PermissionTipDialog(context).show(4, {
                                binding.recyclerView.bindingAdapter.notifyItemChanged(modelPosition)
                            }) {
                                contentView.scopeNetLife {
                                    RomPermissions.openPowerSavingSettings(context as Activity) {
                                        notifyItemChanged(modelPosition)
                                    }

                                    delay(500)
                                    val intent = Intent(context, PermissionTipActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.putExtra("name", permissions.first())
                                    context.startActivity(intent)

                                    delay(1000)
                                    binding.recyclerView.bindingAdapter.notifyItemChanged(modelPosition)
                                }
                            }
                        }

                        else -> {
                            // The interceptor's callback refreshes the row when granted is false,
                            // and both outcome callbacks refresh it too. onDenied with never set
                            // sends the user to the app's system permission page.
                            XXPermissions.with(context).permission(permissions)
                                .interceptor(
                                    PermissionCallback(
                                        PermissionHelper(context)
                                    ) { ps, granted ->
                                        //不授权，刷新
                                        if (granted.not()) {
                                            notifyItemChanged(modelPosition)
                                        }
                                    }
                                ).request(object : OnPermissionCallback {

                                    override fun onGranted(
                                        permissions: MutableList<String>, all: Boolean
                                    ) {
                                        notifyItemChanged(modelPosition)
                                    }

                                    override fun onDenied(
                                        permissions: MutableList<String>, never: Boolean
                                    ) {
                                        notifyItemChanged(modelPosition)
                                        if (never) XXPermissions.startPermissionActivity(context)
                                    }
                                })

                            delay(500)
                            // Runs 500 ms after the request starts, without waiting for its
                            // result; startTipActivity itself decides whether a tip is needed.
                            startTipActivity(permissions)
                        }
                    }
                }
            }
        }.models = permissionModels
    }

    /**
     * Only the overlay permission gets a tip screen, and only while it is still not granted; any
     * other list, or an already granted overlay, does nothing.
     */
    private fun startTipActivity(permissions: List<String>) {
        if (permissions.first() == Manifest.permission.SYSTEM_ALERT_WINDOW && XXPermissions.isGranted(
                context, permissions.first()
            ).not()
        ) {
            val activity = context
            val intent = Intent(context, PermissionTipActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("name", permissions.first())
            activity.startActivity(intent)
        }
    }

    override fun onCreateShowAnimation(): Animation {
        // The popup slides in from the bottom edge and, in the override below, slides back out the
        // same way.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    /**
     * Returns false and runs allPermissionRequestAction immediately when nothing is missing;
     * otherwise it shows the popup and returns true.
     */
    fun dismissIfNoPermissions(): Boolean {
        return if (permissionModels.isEmpty()) {
            allPermissionRequestAction()
            false
        } else {
            showPopupWindow()
            true
        }
    }

    fun startCheck() {
        //开启权限
        if (currentIndex >= permissionModels.size) {
            // Only Android permissions are rechecked here, so the back-power and self-start rows
            // don't block completion.
            val missingPermissions = BtEarphonePermissionDialog.getMissingPermissions(context)
            if (missingPermissions.isEmpty()) {
                allPermissionRequestAction()
                UmEventReporter.instance.reportPermissionComplete("耳机弹窗")
                dismiss()
            }
            return
        }

        contentView.scopeNetLife {
            val permissions = permissionModels[currentIndex].permissions
            // The view can be null for a row that isn't laid out, so the loading animation is
            // skipped for it, while the request still runs.
            val animView =
                binding.recyclerView.layoutManager?.findViewByPosition(currentIndex)
                    ?.findViewById<LottieAnimationView>(
                        R.id.item_status
                    )
            animView?.setAnimation(R.raw.loading)
            animView?.playAnimation()

            delay(500)


            // The branches differ in how the walk continues: standard permissions advance through
            // their callbacks and the back-power dialog advances through its lambdas. The
            // self-start branch doesn't change currentIndex.
            when (permissions.first()) {
                "self_start_permission" -> {
                    val activity = context as Activity
                    // The callback rechecks the Android permissions and, if none are missing, runs
                    // allPermissionRequestAction after 500 ms, without dismissing the popup.
                    RomPermissions.openAutoStartSettings(activity) {
                        //判断是否开启了所有权限
                        val missingPermissions =
                            BtEarphonePermissionDialog.getMissingPermissions(context)
                        if (missingPermissions.isEmpty()) {
                            contentView.scopeNetLife {
                                delay(500)
                                allPermissionRequestAction()
                            }
                        }
                    }
                    delay(500)
                    val intent = Intent(context, PermissionTipActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("name", permissions.first())
                    context.startActivity(intent)

                }

                "back_power_manage" -> {
                    // The first lambda refreshes the current row and advances the index without
                    // calling startCheck, which ends the walk at this row.
                    PermissionTipDialog(context).show(4, {
                        binding.recyclerView.bindingAdapter.notifyItemChanged(currentIndex)
                        currentIndex++
                    }) {
                        contentView.scopeNetLife {
                            val activity = context as Activity
                            // The callback redraws every row, since which rows changed is unknown,
                            // then continues the walk unless currentIndex is 0.
                            RomPermissions.openPowerSavingSettings(activity) {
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
                            binding.recyclerView.bindingAdapter.notifyItemChanged(currentIndex)
                            // currentIndex is advanced only after the tip activity and a further
                            // one-second delay, so the settings callback above sees the new index
                            // only if it arrives later.
                            currentIndex++
                        }
                    }
                }

                else -> {
                    // Refreshes the current row, then advances and recurses, which is how the walk
                    // moves to the next row whether the permission was granted or refused.
                    val action: () -> Unit = {
                        binding.recyclerView.bindingAdapter.notifyItemChanged(currentIndex)
                        currentIndex++
                        startCheck()
                    }

                    XXPermissions.with(context as Activity).permission(permissions)
                        .interceptor(
                            PermissionCallback(
                                PermissionHelper(context)
                            ) { ps, granted ->
                                //不授权，刷新
                                if (granted.not()) {
                                    action()
                                }
                            }
                        ).request(object : OnPermissionCallback {

                            override fun onGranted(
                                permissions: MutableList<String>, all: Boolean
                            ) {
                                // A partial grant (all false) doesn't advance here; advancing is
                                // left to the other callbacks.
                                if (all) {
                                    action()
                                }
                            }

                            override fun onDenied(
                                permissions: MutableList<String>, never: Boolean
                            ) {
                                action()
                            }
                        })

                    delay(500)
                    startTipActivity(permissions)
                }
            }


        }
    }

    companion object {
        /**
         * 获取未开启的权限
         */
        fun getMissingPermissions(context: Context): MutableList<PermissionModel> {
            //判断是否拥有相关权限
            val permissions = mutableListOf<PermissionModel>()

            // Rows are added in a fixed order (overlay, battery optimization, Bluetooth connect,
            // then scan or location), and that order becomes the popup's row positions.
            if (XXPermissions.isGranted(context, Manifest.permission.SYSTEM_ALERT_WINDOW).not()) {
                permissions.add(
                    PermissionModel(
                        R.drawable.ic_charge_alert,
                        "悬浮窗权限",
                        listOf(Manifest.permission.SYSTEM_ALERT_WINDOW)
                    )
                )
            }
            if (XXPermissions.isGranted(
                    context, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                ).not()
            ) {
                permissions.add(
                    PermissionModel(
                        R.drawable.ic_charge_power,
                        "优化省电权限",
                        listOf(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    )
                )
            }

            // BLUETOOTH_CONNECT is checked on every SDK, while SCAN applies only from S and fine
            // location only below S. Example: on S with nothing granted the list has four rows:
            // overlay, battery, connect, scan.
            val sdkInt = Build.VERSION.SDK_INT
            //蓝牙权限
            if (XXPermissions.isGranted(context, Manifest.permission.BLUETOOTH_CONNECT).not()) {
                permissions.add(
                    PermissionModel(
                        R.drawable.icon_ps_bluetooth,
                        "蓝牙连接权限",
                        listOf(Manifest.permission.BLUETOOTH_CONNECT)
                    )
                )
            }
            //蓝牙扫描权限
            if (sdkInt >= Build.VERSION_CODES.S) {
                if (XXPermissions.isGranted(context, Manifest.permission.BLUETOOTH_SCAN).not()) {
                    permissions.add(
                        PermissionModel(
                            R.drawable.icon_ps_bluetooth_scan,
                            "蓝牙设备扫描权限",
                            listOf(Manifest.permission.BLUETOOTH_SCAN)
                        )
                    )
                }
            }
            //位置权限
            if (sdkInt < Build.VERSION_CODES.S) {
                if (XXPermissions.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION).not()) {
                    permissions.add(
                        PermissionModel(
                            R.drawable.icon_ps_location,
                            "获取设备位置信息",
                            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
                        )
                    )
                }
            }
            return permissions
        }


        /**
         * Unlike the constructor, the vivo row and the self-start row are appended here regardless
         * of the stored AppSettings flags, so they always appear after the missing Android
         * permissions.
         */
        fun getPermissionList(context: Context): MutableList<PermissionModel> {
            val permissions: MutableList<PermissionModel> = mutableListOf()

            //判断是否拥有相关权限
            val missingPermissions = getMissingPermissions(context)
            permissions.addAll(missingPermissions)

            if (RomUtils.isVivo()) {
                permissions.add(
                    PermissionModel(
                        R.drawable.ic_back_power,
                        context.getString(R.string.back_power_manage),
                        listOf("back_power_manage")
                    )
                )
            }

            //自启动权限
            permissions.add(
                PermissionModel(
                    R.drawable.ic_charge_satrt,
                    "自启动权限",
                    listOf("self_start_permission")
                )
            )
            return permissions
        }
    }
}
