/*
 * Shows a popup that slides up from the bottom, lists the call-show related permissions this
 * device still lacks, and walks the user through granting them one row at a time. The row list is
 * built once at construction from ROM checks (MIUI, Vivo, a HarmonyOS match) and the current grant
 * state. The auto-start row is always appended last. PermissionItemBinder styles each row as
 * granted or missing. startCheck uses currentIndex to pick the row to act on: it opens a settings
 * page or a runtime prompt, often followed by a PermissionTipActivity guide. Back press reads each
 * row's icon color filter to decide whether to warn before closing.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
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
import app.ui.binding.DialogCallshowCheckBinding
import app.model.PermissionHelper
import app.model.PermissionCallback
import kotlinx.coroutines.delay
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import app.permission.RomPermissions
import app.binding.RomUtils
import app.binding.UmEventReporter

/**
 * 来电秀权限检查弹窗
 */
class CallShowCheckDialog(context: Context) : BasePopupWindow(context) {
    /**
     * Lazy, so the helper is only created when a phone-group request or the XXPermissions
     * interceptor in startCheck first needs it.
     */
    private val permissionHelper: PermissionHelper by lazy {
        PermissionHelper(context)
    }
    /**
     * Filled once while the object is constructed, before the init block below runs. Rows already
     * granted at that moment are left out, and the list is never rebuilt afterwards, so rows
     * granted later stay and are only restyled by the binder. The order of the add calls is the
     * order in which the rows appear and are walked by index.
     */
    val permissionList = mutableListOf<PermissionModel>().apply {
        if (RomUtils.isMiui()) {
            // The phone group is checked as a whole: if any member is missing, the whole group
            // becomes one row. On MIUI with Android 11 or later the group omits READ_PHONE_STATE;
            // every other case includes it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!XXPermissions.isGranted(
                        context,
                        listOf(
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.ANSWER_PHONE_CALLS,
                        )
                    )
                ) {
                    add(
                        PermissionModel(
                            R.drawable.icon_call_contact,
                            "电话相关权限",
                            listOf(
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.ANSWER_PHONE_CALLS,
                            )
                        )
                    )
                }
            } else {
                if (!XXPermissions.isGranted(
                        context,
                        listOf(
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.ANSWER_PHONE_CALLS,
                            Manifest.permission.READ_PHONE_STATE,
                        )
                    )
                ) {
                    add(
                        PermissionModel(
                            R.drawable.icon_call_contact,
                            "电话相关权限",
                            listOf(
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.ANSWER_PHONE_CALLS,
                                Manifest.permission.READ_PHONE_STATE,
                            )
                        )
                    )
                }
            }

        } else {
            if (!XXPermissions.isGranted(
                    context,
                    listOf(
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.ANSWER_PHONE_CALLS,
                        Manifest.permission.READ_PHONE_STATE,
                    )
                )
            ) {
                add(
                    PermissionModel(
                        R.drawable.icon_call_contact,
                        "电话相关权限",
                        listOf(
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.ANSWER_PHONE_CALLS,
                            Manifest.permission.READ_PHONE_STATE,
                        )
                    )
                )
            }
        }
        // Each special permission gets its own row, so each one can be requested and shown
        // separately.
        if (!XXPermissions.isGranted(
                context,
                Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            )
        ) {
            add(
                PermissionModel(
                    R.drawable.ic_charge_power,
                    "优化省电权限",
                    listOf(
                        Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    )
                )
            )
        }
        if (!XXPermissions.isGranted(context, Manifest.permission.WRITE_SETTINGS
            )
        ) {
            add(
                PermissionModel(
                    R.drawable.ic_system_setting,
                    "系统设置权限",
                    listOf(
                        Manifest.permission.WRITE_SETTINGS
                    )
                )
            )
        }
        // The notification listener row needs all three conditions: MIUI, not yet granted, and
        // Android 11 or later.
        if (RomUtils.isMiui() && !XXPermissions.isGranted(
                context,
                Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
            ) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        ) {
            add(
                PermissionModel(
                    R.drawable.ic_charge_notify,
                    "通知使用权限",
                    listOf(
                        Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                    )
                )
            )
        }
        if (!XXPermissions.isGranted(
                context,
                Manifest.permission.SYSTEM_ALERT_WINDOW
            )
        ) {
            add(
                PermissionModel(
                    R.drawable.ic_charge_alert,
                    "悬浮窗权限",
                    listOf(
                        Manifest.permission.SYSTEM_ALERT_WINDOW
                    )
                )
            )
        }
        // Both branches add the same "lock_sow_permission" row, and else-if keeps it to at most
        // one. Vivo decides by the lock screen check and MIUI by the auto-start check, which
        // matches the check PermissionItemBinder uses to grey this row.
        if (RomUtils.isVivo() && !RomPermissions.isVivoLockScreenAllowed(context)) {
            add(
                PermissionModel(
                    R.drawable.ic_charge_clock,
                    "锁屏显示权限",
                    listOf(
                        "lock_sow_permission"
                    )
                )
            )
        } else if (RomUtils.isMiui() && !RomPermissions.isAutoStartAllowed(context)) {
            add(
                PermissionModel(
                    R.drawable.ic_charge_clock,
                    "锁屏显示权限",
                    listOf(
                        "lock_sow_permission"
                    )
                )
            )
        }
        // Added whenever the match check passes, with no grant check, and the binder applies no
        // granted styling to it.
        if (RomPermissions.isHarmonyOsAndBuildMatch(context)) {
            add(
                PermissionModel(
                    R.drawable.ic_charge_background,
                    "后台弹窗权限",
                    listOf(
                        "back_pop_permission"
                    )
                )
            )
        }
        // Every Vivo device gets this row unconditionally, with its title taken from a string
        // resource.
        if (RomUtils.isVivo()) {
            add(
                PermissionModel(
                    R.drawable.ic_back_power,
                    context.getString(R.string.back_power_manage),
                    listOf(
                        "back_power_manage"
                    )
                )
            )
        }
        // Added unconditionally as the last row; its grant state is not read anywhere here.
        add(
            PermissionModel(
                R.drawable.ic_charge_satrt,
                "自启动权限",
                listOf(
                    "self_start_permission"
                )
            )
        )
    }
    /**
     * Row that startCheck acts on, starting at 0. Tapping a row sets it, and some grant callbacks
     * increment it, so it can pass the last index.
     */
    var currentIndex = 0
    lateinit var binding: DialogCallshowCheckBinding

    // Runs after the list is built: setting the content view triggers onViewCreated, which binds the list
    init {
        // Taps outside the popup do not dismiss it.
        setOutSideDismiss(false)
        setContentView(R.layout.dialog_callshow_check)
        setBackgroundColor(Color.parseColor("#66000000"))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Reports the popup display event, labelled with the call-show name, each time the content
        // view is created.
        UmEventReporter.reportPermissionCheckPopup("来电秀")
        binding = DialogCallshowCheckBinding.bind(contentView)
        setupRecyclerView()
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // The open button resumes at currentIndex rather than restarting from the first row.
        binding.tvOpen.setOnClickListener {
            startCheck()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    override fun onBackPressed(): Boolean {
        // Every item must show as granted; the first missing item decides
        var hasPermission = true
        // A row that is not currently laid out gives a null child and so a null filter, which
        // counts as missing. For example, with 3 rows where row 1 is ungranted, the loop stops at
        // index 1 and the exit tip is shown. An empty list leaves hasPermission true, and the
        // popup dismisses at once.
        for (permissionIndex in permissionList.indices) {
            val child =
                binding.recyclerView.layoutManager?.findViewByPosition(permissionIndex)
            val itemIcon = child?.findViewById<ImageView>(R.id.item_icon)
            if (itemIcon?.colorFilter != null) {
                hasPermission = true
            } else {
                hasPermission = false
                break
            }
        }
        if (hasPermission) {
            dismiss()
        } else {
            PermissionExitTipDialog(context) {
                dismiss()
            }.showPopupWindow()
        }
        // Returning true consumes the back press, so the popup closes only through the dismiss
        // calls above.
        return true
    }

    fun setupRecyclerView() {
        // The adapter's models are permissionList itself; on every bind, PermissionItemBinder
        // decides whether a row looks granted.
        binding.recyclerView.linear().setup {
            addType<PermissionModel>(R.layout.item_view_permission)
            onBind(PermissionItemBinder)
            // Jumping to the tapped row means later increments continue counting from that row.
            onClick(R.id.layout_item_permission) {
                currentIndex = modelPosition
                startCheck()
            }
        }.models = permissionList
    }

    /**
     * 启动特殊设置页的提示页面
     */
    private fun launchTipForSpecialPermission(list: List<String>) {
        // Only overlay and write-settings rows qualify, and only if they are still not granted
        // when this runs, 500 ms after the request. The activity receives the permission name in
        // the "name" extra. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context
        // is not an Activity.
        if ((list.first() == Manifest.permission.SYSTEM_ALERT_WINDOW || list.first() == Manifest.permission.WRITE_SETTINGS) && !XXPermissions.isGranted(
                context,
                list.first()
            )
        ) {
            val intent = Intent(context, PermissionTipActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("name", list.first())
            context.startActivity(intent)
        }
    }

    /**
     * 检查当前下标对应的权限
     */
    fun startCheck() {
        // Once callbacks have moved currentIndex past the last row, further calls do nothing.
        if (currentIndex >= permissionList.size) {
            return
        }
        // Runs in a coroutine scoped to the content view. The delays give the loading animation
        // time to show before another screen opens.
        contentView.scopeNetLife {
            val permissions = permissionList[currentIndex].permissions
            // Null when the row is not laid out, so every use of it below is null-safe.
            val statusView =
                binding.recyclerView.layoutManager?.findViewByPosition(currentIndex)
                    ?.findViewById<LottieAnimationView>(R.id.item_status)
            statusView?.setAnimation(R.raw.loading)
            statusView?.playAnimation()
            statusView?.visibility = View.VISIBLE
            delay(500)
            // Dispatches on the row's first string. The custom keys open ROM-specific pages;
            // anything else is treated as manifest permission names.
            when (permissions.first()) {
                "self_start_permission" -> {
                    // The callback hides the spinner and advances to the next row. When it fires
                    // is decided by RomPermissions.
                    RomPermissions.openAutoStartSettings(context) {
                        statusView?.visibility = View.GONE
                        currentIndex++
                    }
                    delay(500)
                    // The guide activity starts 500 ms after the settings page so that it opens on
                    // top of it. The 1000 ms wait then holds the coroutine before it finishes.
                    val intent = Intent(context, PermissionTipActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("name", permissions.first())
                    context.startActivity(intent)
                    delay(1000)
                }

                "lock_sow_permission" -> {
                    // This callback only rebinds the row and does not advance currentIndex, so the
                    // next startCheck acts on this row again.
                    RomPermissions.openBgPermissionEditor(context) {
                        binding.recyclerView.adapter?.notifyItemChanged(currentIndex)
                    }
                    delay(500)
                    val intent = Intent(context, PermissionTipActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("name", permissions.first())
                    context.startActivity(intent)
                }

                "back_pop_permission" -> {
                    // Hides the spinner and rebinds the row, but leaves currentIndex unchanged.
                    RomPermissions.openSoftPermissionDetail(context) {
                        statusView?.visibility = View.GONE
                        binding.recyclerView.adapter?.notifyItemChanged(currentIndex)
                    }
                    delay(500)
                    val intent = Intent(context, PermissionTipActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("name", permissions.first())
                    context.startActivity(intent)
                }

                "back_power_manage" -> {
                    val tipDialog = PermissionTipDialog(context)
                    // The first lambda hides the spinner and advances the index. The second calls
                    // startCheck again, which then acts on the row currentIndex now points to.
                    tipDialog.show(4, {
                        statusView?.visibility = View.GONE
                        currentIndex++
                    }) {
                        startCheck()
                    }
                }

                else -> {
                    // The phone group goes through PermissionHelper, which rebinds the row when
                    // done but does not advance the index.
                    if (permissions.contains(Manifest.permission.READ_CALL_LOG)) {
                        permissionHelper.requestPermissionsFrom(permissions) {
                            binding.recyclerView.adapter?.notifyItemChanged(currentIndex)
                        }

                    } else {
                        // Advances only when the whole group was granted; a partial grant leaves
                        // currentIndex on this row.
                        val onPermissionGranted: () -> Unit = {
                            currentIndex++
                        }
                        // The context must be an Activity here, or the cast throws
                        // ClassCastException. The PermissionCallback interceptor rebinds the row
                        // after the request, whatever its outcome.
                        XXPermissions.with(context as Activity)
                            .permission(permissions)
                            .interceptor(PermissionCallback(permissionHelper) { _, _ ->
                                binding.recyclerView.adapter?.notifyItemChanged(currentIndex)
                            })
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    grantedPermissions: MutableList<String>,
                                    allGranted: Boolean
                                ) {
                                    if (allGranted) {
                                        onPermissionGranted()
                                    }
                                }
                            })
                    }
                    delay(500)
                    // Runs for both branches above, but only opens a guide for overlay or
                    // write-settings rows.
                    launchTipForSpecialPermission(permissions)
                }
            }
        }
    }
}
