/*
 * Shows a bottom popup that lists the permissions and settings still missing when the dialog is
 * built and lets the user grant them one row at a time or in a chained walk. The list is built
 * once in permissionModels. RecyclerView rows read it through initPermissionList, and startCheck
 * walks it in order, with currentIndex tracking the current row. Two entries carry made-up keys
 * instead of manifest permissions; their granted state comes from AppSettings flags, while the
 * rest are checked through XXPermissions. Once usage access is granted, the dialog calls
 * applySkin, so its context must be a SkinDetailActivity or the casts throw ClassCastException.
 */
package com.jalrotro.richway.wallpaper.skin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import com.airbnb.lottie.LottieAnimationView
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.permission.PermissionTipActivity
import com.jalrotro.richway.permission.PermissionTipDialog
import com.jalrotro.richway.wallpaper.permission.PermissionExitTipDialog
import com.jalrotro.richway.wallpaper.permission.PermissionModel
import com.xcs.ttwallpaper.R
import app.ui.binding.CallShowRequestDialogBinding
import app.ui.binding.PermissionItemBinding2
import app.binding.RomUtils
import app.model.PermissionHelper
import app.model.PermissionCallback
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlinx.coroutines.delay
import app.kvstore.AppSettings
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import razerdp.basepopup.BasePopupWindow
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import app.permission.RomPermissions

/**
 * Popup bound to a Context that is cast to Activity and SkinDetailActivity in several branches, so
 * it must be created from a SkinDetailActivity.
 */
class SkinRequestDialog(context: Context) : BasePopupWindow(context) {

    /**
     * Set in onViewCreated; initPermissionList and every click handler read it, so any use before
     * the content view is created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CallShowRequestDialogBinding

    /**
     * Built only once, at construction, so a permission granted later keeps its row and only its
     * status icon changes. The order of the checks below is the order startCheck walks. If
     * everything is already granted, the list is empty: startCheck goes straight to its finish
     * check, and onBackPressed dismisses at once.
     */
    val permissionModels: List<PermissionModel> = run {
        val list = mutableListOf<PermissionModel>()
        if (!XXPermissions.isGranted(context, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
            list += PermissionModel(
                R.drawable.ic_charge_power, "优化省电权限", listOf(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            )
        }
        if (!XXPermissions.isGranted(context, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            list += PermissionModel(
                R.drawable.ic_charge_alert, "悬浮窗权限", listOf(Manifest.permission.SYSTEM_ALERT_WINDOW)
            )
        }
        if (!XXPermissions.isGranted(context, Manifest.permission.PACKAGE_USAGE_STATS)) {
            list += PermissionModel(
                R.drawable.ic_charge_record, "查看应用使用情况权限", listOf(Manifest.permission.PACKAGE_USAGE_STATS)
            )
        }

        // Added only on vivo devices while the AppSettings flag is unset; its list holds a key
        // string, which every later branch matches instead of asking XXPermissions.
        if (RomUtils.isVivo() && !AppSettings.instance.vivoBackPowerManager) {
            list += PermissionModel(
                R.drawable.ic_back_power, context.getString(R.string.back_power_manage), listOf("back_power_manage")
            )
        }
        // Self-start state can't be queried here, so it rests wholly on the AppSettings flag.
        if (!AppSettings.instance.selfStartPermission) {
            list += PermissionModel(R.drawable.ic_charge_satrt, "自启动权限", listOf("self_start_permission"))
        }
        list
    }

    /**
     * Index of the row startCheck is handling; the open button resets it to 0 and the permission
     * callbacks advance it.
     */
    var currentIndex = 0

    init {
        // Taps outside the popup don't close it, so leaving always goes through the close button
        // or back, both of which reach onBackPressed.
        setOutSideDismiss(false)
        setContentView(R.layout.dialog_skin_request)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = CallShowRequestDialogBinding.bind(contentView)

        initPermissionList()

        // Clicks within 400 ms of the previous one are ignored
        val closeView: View = binding.ivClose
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The view tag stores the time of the last accepted click; on the first click it is
            // null, so 0 is used and the click passes. A click at 1000 ms followed by one at 1300
            // ms gives 300, which is not above 400, so the second is dropped.
            val lastClickTime = closeView.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                closeView.tag = currentTimeMillis
                onBackPressed()
            }
        }
        val openView: View = binding.tvOpen
        openView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = openView.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                openView.tag = currentTimeMillis
                // If usage access is already granted, the walk is skipped and the skin is applied
                // directly; otherwise the walk restarts from the first row.
                if (RomPermissions.hasUsageStatsPermission(context)) {
                    (context as SkinDetailActivity).applySkin()
                } else {
                    currentIndex = 0
                    startCheck()
                }
            }
        }
    }


    /**
     * Rechecks every row live rather than trusting the row icons. Any missing permission shows an
     * exit tip whose confirm action dismisses; with none missing, the popup closes at once.
     * Returning true always consumes the back event.
     */
    override fun onBackPressed(): Boolean {
        var allSuccess = true
        permissionModels.forEach { model ->
            val granted = when (model.permissions.first()) {
                "self_start_permission" -> AppSettings.instance.selfStartPermission
                "back_power_manage" -> AppSettings.instance.vivoBackPowerManager
                else -> XXPermissions.isGranted(context, model.permissions)
            }
            if (!granted) allSuccess = false
        }
        if (allSuccess) {
            dismiss()
        } else {
            PermissionExitTipDialog(context, confirm = {
                dismiss()
            }).showPopupWindow()
        }
        return true
    }

    fun initPermissionList() {
        binding.recyclerView.linear().setup {
            // Register the item layout for PermissionModel
            if (Modifier.isInterface(PermissionModel::class.java.modifiers)) {
                interfacePool[PermissionModel::class] = { R.layout.item_view_permission }
            } else {
                typePool[PermissionModel::class] = { R.layout.item_view_permission }
            }

            onBind {
                // Reuse the cached item binding, or bind the item view once by reflection
                val bind: PermissionItemBinding2? = if (viewBinding == null) {
                    try {
                        val itemBinding = PermissionItemBinding2::class.java.getMethod("bind", View::class.java)
                            .invoke(null, itemView) as? PermissionItemBinding2
                        viewBinding = itemBinding
                        itemBinding
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    viewBinding as? PermissionItemBinding2
                }
                if (bind != null) {
                    val model = getModel<PermissionModel>()
                    bind.itemIcon.setImageResource(model.icon)
                    bind.itemName.text = model.title

                    // The status icon uses the same three-way key check as onBackPressed, so a
                    // row's icon and the exit check agree.
                    val first: String = model.permissions.first()
                    if (first == "self_start_permission") {
                        bind.itemStatus.setImageResource(
                            if (AppSettings.instance.selfStartPermission) {
                                R.drawable.ic_permission_check
                            } else {
                                R.drawable.ic_permission_un
                            }
                        )
                    } else if (first == "back_power_manage") {
                        bind.itemStatus.setImageResource(
                            if (AppSettings.instance.vivoBackPowerManager) {
                                R.drawable.ic_permission_check
                            } else {
                                R.drawable.ic_permission_un
                            }
                        )
                    } else {
                        bind.itemStatus.setImageResource(
                            if (XXPermissions.isGranted(context, model.permissions)) {
                                R.drawable.ic_permission_check
                            } else {
                                R.drawable.ic_permission_un
                            }
                        )
                    }
                }
            }

            // A row tap handles just that row: it shows the loading animation in the status view,
            // waits 500 ms and then branches on the row's key. Unlike startCheck, it never touches
            // currentIndex.
            onClick(R.id.layout_item_permission) {
                (this.itemView).scopeNetLife {
                    val permissions: List<String> = this@onClick.getModel<PermissionModel>().permissions
                    val statusView = this@onClick.findView<LottieAnimationView>(R.id.item_status)
                    statusView.setAnimation(R.raw.loading)
                    statusView.playAnimation()
                    delay(500)
                    when (permissions.first()) {
                        "back_power_manage" -> {
                            // The first callback only refreshes the row. The second opens the
                            // power saving settings, whose return refreshes the row, and 500 ms
                            // later starts the tip activity on top with the key as its name extra.
                            PermissionTipDialog(this@onClick.context).show(4, {
                                binding.recyclerView.bindingAdapter.notifyItemChanged(this@onClick.modelPosition)
                            }, {
                                contentView.scopeNetLife {
                                    RomPermissions.openPowerSavingSettings(this@onClick.context as Activity) {
                                        this@setup.notifyItemChanged(this@onClick.modelPosition)
                                    }
                                    delay(500)
                                    val intent = Intent(this@onClick.context, PermissionTipActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.putExtra("name", permissions.first())
                                    this@onClick.context.startActivity(intent)
                                }
                            })
                        }

                        "self_start_permission" -> {
                            // When the user comes back from the auto-start settings the row is
                            // refreshed, and if usage access is granted the skin is applied after
                            // 500 ms. The tip activity below is launched 500 ms after the settings
                            // open.
                            RomPermissions.openAutoStartSettings(this@onClick.context) {
                                binding.recyclerView.bindingAdapter.notifyItemChanged(this@onClick.modelPosition)
                                if (RomPermissions.hasUsageStatsPermission(this@onClick.context)) {
                                    this@onClick.itemView.scopeNetLife {
                                        delay(500)
                                        (this@onClick.context as SkinDetailActivity).applySkin()
                                    }
                                }
                            }
                            delay(500)
                            val intent = Intent(this@onClick.context, PermissionTipActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("name", permissions.first())
                            this@onClick.context.startActivity(intent)
                        }

                        else -> {
                            // The row is refreshed on every outcome: an interceptor refusal, a
                            // denial or a grant. A denial with doNotAskAgain also sends the user
                            // to the app's permission settings page.
                            XXPermissions.with(this@onClick.context).permission(permissions)
                                .interceptor(
                                    PermissionCallback(PermissionHelper(this@onClick.context)) { ps: List<String>, agreed: Boolean ->
                                        if (!agreed) {
                                            this@setup.notifyItemChanged(this@onClick.modelPosition)
                                        }
                                    }
                                )
                                .request(object : OnPermissionCallback {
                                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                                        this@setup.notifyItemChanged(this@onClick.modelPosition)
                                        if (doNotAskAgain) {
                                            XXPermissions.startPermissionActivity(this@onClick.context)
                                        }
                                    }

                                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                        this@setup.notifyItemChanged(this@onClick.modelPosition)
                                    }
                                })
                            // Gives the system permission page time to open before the guide
                            // activity goes over it.
                            delay(500)
                            showPermissionTip(permissions)
                        }
                    }
                }
            }
        }.models = permissionModels
    }

    /**
     * Acts only for the overlay and usage access permissions and only while they are still
     * missing; any other list does nothing. Only the first entry of the list is checked.
     */
    fun showPermissionTip(permissions: List<String>) {
        // Opens a guide page for overlay and usage access permissions that are still missing
        if (permissions.first() == Manifest.permission.SYSTEM_ALERT_WINDOW || permissions.first() == Manifest.permission.PACKAGE_USAGE_STATS
        ) {
            if (!XXPermissions.isGranted(context, permissions.first())) {
                val intent = Intent(context, PermissionTipActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("name", permissions.first())
                context.startActivity(intent)
            }
        }
    }

    /**
     * Walks the rows from currentIndex, with each permission callback advancing the index and
     * calling startCheck again. With 3 rows, once the third row advances currentIndex to 3, the
     * check 3 >= 3 ends the walk, and the skin is applied only if usage access was granted.
     */
    fun startCheck() {
        if (currentIndex >= permissionModels.size) {
            if (RomPermissions.hasUsageStatsPermission(context)) {
                (context as SkinDetailActivity).applySkin()
            }
            return
        }
        contentView.scopeNetLife {
            val permissions: List<String> = permissionModels[currentIndex].permissions
            // findViewByPosition returns null for a row that isn't laid out, so the safe calls
            // just skip the animation in that case.
            val item = binding.recyclerView.layoutManager?.findViewByPosition(currentIndex)
            val itemView = item?.findViewById<LottieAnimationView>(R.id.item_status)
            itemView?.setAnimation(R.raw.loading)
            itemView?.playAnimation()
            delay(500)
            when (permissions.first()) {
                "back_power_manage" -> {
                    // The first callback refreshes the row and advances currentIndex without
                    // calling startCheck, so the walk stops there until the open button starts it
                    // again from 0.
                    PermissionTipDialog(context).show(4, {
                        binding.recyclerView.bindingAdapter.notifyItemChanged(currentIndex)
                        currentIndex += 1
                    }, {
                        contentView.scopeNetLife {
                            // Coming back from the power saving settings advances the index and
                            // continues the walk.
                            RomPermissions.openPowerSavingSettings(context as Activity) {
                                binding.recyclerView.bindingAdapter.notifyItemChanged(currentIndex)
                                currentIndex += 1
                                startCheck()
                            }
                            delay(500)
                            val intent = Intent(context, PermissionTipActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("name", permissions.first())
                            context.startActivity(intent)
                        }
                    })
                }

                "self_start_permission" -> {
                    // This branch never advances currentIndex, so the walk ends at this row; on
                    // return it refreshes the row and applies the skin 500 ms later if usage
                    // access is granted.
                    RomPermissions.openAutoStartSettings(context) {
                        binding.recyclerView.bindingAdapter.notifyItemChanged(currentIndex)
                        if (RomPermissions.hasUsageStatsPermission(context)) {
                            contentView.scopeNetLife {
                                delay(500)
                                (context as SkinDetailActivity).applySkin()
                            }
                        }
                    }

                    delay(500)
                    val intent = Intent(context, PermissionTipActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("name", permissions.first())
                    context.startActivity(intent)
                }

                else -> {
                    // Shared step that refreshes the current row, moves to the next one and
                    // continues the walk.
                    val moveToNext = {
                        binding.recyclerView.bindingAdapter.notifyItemChanged(currentIndex)
                        currentIndex += 1
                        startCheck()
                    }
                    // The walk moves on after an interceptor refusal, a denial or a full grant. A
                    // partial grant (allGranted false) leaves the walk on this row.
                    XXPermissions.with(context as Activity).permission(permissions)
                        .interceptor(
                            PermissionCallback(PermissionHelper(context)) { ps: List<String>, agreed: Boolean ->
                                if (!agreed) {
                                    moveToNext()
                                }
                            }
                        )
                        .request(object : OnPermissionCallback {
                            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                                moveToNext()
                            }

                            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                if (allGranted) {
                                    moveToNext()
                                }
                            }
                        })
                    delay(500)
                    showPermissionTip(permissions)
                }
            }
        }
    }

    /**
     * Slides the popup up from the bottom when shown and back down when dismissed.
     */
    override fun onCreateShowAnimation(): Animation = AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()

    override fun onCreateDismissAnimation(): Animation =
        AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
}
