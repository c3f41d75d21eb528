/*
 * Shows a popup that lists the permissions the charging animation still lacks and walks the user
 * through granting them. The init block builds permissionList from system queries and stored
 * AppSettings flags when the popup is constructed. onViewCreated binds the layout, fills the
 * RecyclerView from that list and wires the close and open buttons. Pressing open applies the
 * animation straight away if overlay permission is present. Otherwise it resets index to 0 and
 * calls startCheck, which handles the row at index; callbacks then increment index and call
 * startCheck again to reach the next row. Tapping one row runs the same per-kind handling through
 * ItemClickHandler, which leaves index alone.
 */
package com.jalrotro.richway.wallpaper.charge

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
import app.ui.binding.ChargeRequestDialogBinding
import app.ui.binding.PermissionItemBinding2
import app.model.PermissionHelper
import app.model.PermissionCallback
import kotlinx.coroutines.delay
import app.kvstore.AppSettings
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.drake.brv.BindingAdapter
import razerdp.basepopup.BasePopupWindow
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import app.binding.RomUtils
import app.permission.RomPermissions
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Popup that holds the permission rows; its context must be an Activity, and for the animation
 * calls a ChargeDetailActivity, because both are cast without checks.
 */
class ChargeRequestDialog(context: Context) :
    BasePopupWindow(context) {

    /**
     * Set in onViewCreated; onBackPressed, startCheck and the item callbacks all read it, so none
     * of them may run before the content view is created.
     */
    lateinit var binding: ChargeRequestDialogBinding
    /**
     * Filled once in init and never re-queried, so a permission granted later stays listed. Its
     * order fixes both the row positions and the order in which startCheck visits them. Only the
     * first string of each model's permissions list picks the handling branch.
     */
    val permissionList = mutableListOf<PermissionModel>()
    /**
     * Position of the row startCheck handles next; startCheck, tipPermission and the settings
     * callbacks all read and advance it.
     */
    var index = 0

    init {
        if (!XXPermissions.isGranted(context, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
            permissionList.add(
                PermissionModel(
                    R.drawable.ic_charge_power,
                    "优化省电权限",
                    listOf("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                )
            )
        }
        if (!XXPermissions.isGranted(context, "android.permission.SYSTEM_ALERT_WINDOW")) {
            permissionList.add(
                PermissionModel(
                    R.drawable.ic_charge_alert,
                    "悬浮窗权限",
                    listOf("android.permission.SYSTEM_ALERT_WINDOW")
                )
            )
        }
        // On MIUI or vivo the row depends on a live system query. On any other ROM, or on
        // MIUI/vivo when background start is already allowed, the HarmonyOS check runs instead and
        // uses only the stored harmonyBackPopPermission flag.
        if ((RomUtils.isMiui() || RomUtils.isVivo()) && !RomPermissions.isVivoBgStartAllowed(context)) {
            permissionList.add(
                PermissionModel(
                    R.drawable.ic_charge_background,
                    "后台弹出界面权限",
                    listOf("back_pop_permission")
                )
            )
        } else {
            if (RomPermissions.isHarmonyOsAndBuildMatch(context) && !AppSettings.harmonyBackPopPermission) {
                permissionList.add(
                    PermissionModel(
                        R.drawable.ic_charge_background,
                        "后台弹窗权限",
                        listOf("back_pop_permission")
                    )
                )
            }
        }
        // Both branches add the same "lock_sow_permission" key, so the binder and handlers treat
        // them alike. vivo asks isVivoLockScreenAllowed, and MIUI asks isAutoStartAllowed.
        if (RomUtils.isVivo() && !RomPermissions.isVivoLockScreenAllowed(context)) {
            permissionList.add(
                PermissionModel(
                    R.drawable.ic_charge_clock,
                    "锁屏显示权限",
                    listOf("lock_sow_permission")
                )
            )
        } else if (RomUtils.isMiui() && !RomPermissions.isAutoStartAllowed(context)) {
            permissionList.add(
                PermissionModel(
                    R.drawable.ic_charge_clock,
                    "锁屏显示权限",
                    listOf("lock_sow_permission")
                )
            )
        }
        // Decided by a stored flag, not a system query, so the row stays until something sets
        // vivoBackPowerManager.
        if (RomUtils.isVivo() && !AppSettings.vivoBackPowerManager) {
            permissionList.add(
                PermissionModel(
                    R.drawable.ic_back_power,
                    context.getString(R.string.back_power_manage),
                    listOf("back_power_manage")
                )
            )
        }
        // Added on every ROM whenever the stored self-start flag is false.
        if (!AppSettings.selfStartPermission) {
            permissionList.add(
                PermissionModel(
                    R.drawable.ic_charge_satrt,
                    "自启动权限",
                    listOf("self_start_permission")
                )
            )
        }
        // Touches outside do nothing, so the popup closes only through ivClose or the back key,
        // and both go through onBackPressed.
        setOutSideDismiss(false)
        setContentView(R.layout.dialog_charge_request)
    }

    /**
     * permissionList is already complete here because init fills it before calling setContentView.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Assigned here, so onBackPressed() and startCheck must not run before the content view exists.
        binding = ChargeRequestDialogBinding.bind(contentView)
        initPermissionList()

        // Each listener gets its own view to keep its last-click time in the view's tag.
        binding.ivClose.setOnClickListener(CloseClickListener(binding.ivClose, this))
        binding.tvOpen.setOnClickListener(OpenClickListener(binding.tvOpen, this))
    }

    // 点击关闭按钮
    class CloseClickListener internal constructor(
        private val view: View, private val dialog: ChargeRequestDialog
    ) : View.OnClickListener {
        /**
         * Click throttle: the tag holds the time of the last accepted click. Example: first click
         * at 1000 ms (tag not yet a Long, so it counts as 0) is accepted; a click at 1300 gives
         * 300, not over 400, and is ignored with the tag left at 1000; a click at 1450 gives 450
         * and is accepted.
         */
        override fun onClick(v: View) {
            val curTime: Long = System.currentTimeMillis()
            val lastTime = if (view.tag is Long) view.tag as Long else 0L
            if ((curTime - lastTime) > 400) {
                view.tag = curTime
                dialog.onBackPressed()
            }
        }
    }

    // 点击开启
    class OpenClickListener internal constructor(
        private val view: View, private val dialog: ChargeRequestDialog
    ) : View.OnClickListener {
        /**
         * Same 400 ms throttle as the close button, kept separately in tvOpen's tag.
         */
        override fun onClick(v: View) {
            val curTime: Long = System.currentTimeMillis()
            val lastTime = if (view.tag is Long) view.tag as Long else 0L
            if ((curTime - lastTime) > 400) {
                view.tag = curTime
                val hasFloatWindowPermission =
                    RomPermissions.hasFloatWindowPermission(dialog.context)
                // Only overlay permission is checked here, so the animation starts even if other
                // rows are still unchecked.
                if (hasFloatWindowPermission) {
                    (dialog.context as ChargeDetailActivity).applyChargingAnimation()
                } else {
                    // Restarts the sequence from the first row, even if earlier rows were handled
                    // before.
                    dialog.index = 0
                    dialog.startCheck()
                }
            }
        }
    }

    // 重写隐藏方法
    override fun onBackPressed(): Boolean {
        // 先判断是否还有未打开的权限
        var isAllGranted = true
        // Reads the status icons that PermissionItemBinder set and compares their drawable
        // constant state to ic_permission_check's. A row with no laid-out view yields null, and
        // that counts as not granted whenever the check drawable's state is non-null. An empty
        // list leaves isAllGranted true and dismisses directly.
        permissionList.forEachIndexed { index, permissionModel ->
            val view = binding.recyclerView.layoutManager?.findViewByPosition(index)
            val ivStatus = view?.findViewById<LottieAnimationView>(R.id.item_status)
            isAllGranted = isAllGranted && ivStatus?.drawable?.constantState == ContextCompat.getDrawable(
                context,
                R.drawable.ic_permission_check
            )?.constantState
        }
        if (isAllGranted) {
            dismiss()
        } else {
            // The lambda given to the exit tip dismisses this popup when that tip invokes it.
            PermissionExitTipDialog(context) {
                dismiss()
            }.showPopupWindow()
        }
        // Returns true in both branches.
        return true
    }

    /**
     * 初始化权限列表
     */
    fun initPermissionList() {
        // Registers item_view_permission for PermissionModel in BRV's interfacePool or typePool,
        // whichever matches the class kind. It then attaches the shared binder and a click handler
        // on the row container, and hands permissionList to the adapter as its models.
        binding.recyclerView.linear().setup {
            // 注册PermissionModel的条目布局
            val layout = R.layout.item_view_permission
            if (Modifier.isInterface(PermissionModel::class.java.modifiers)) {
                interfacePool[PermissionModel::class] = { layout }
            } else {
                typePool[PermissionModel::class] = { layout }
            }
            onBind(PermissionItemBinder)
            onClick(R.id.layout_item_permission, block = ItemClickHandler(this@ChargeRequestDialog, this))
        }.models = permissionList
    }

    /**
     * Acts only for overlay permission that is still missing; any other permission does nothing.
     * permissions must be non-empty, since first() throws on an empty list. NEW_TASK lets the tip
     * activity start from a context that may not be an Activity.
     */
    fun showPermissionTip(permissions: List<String>) {
        if (permissions.first() == "android.permission.SYSTEM_ALERT_WINDOW" && !XXPermissions.isGranted(
                context,
                permissions.first()
            )
        ) {
            val intent = Intent(context, PermissionTipActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("name", permissions.first())
            context.startActivity(intent)
        }
    }

    /**
     * Handles one row per call. A branch's completion callback advances index and calls startCheck
     * again, so the rows are visited in list order. Once index reaches the list size, the else
     * branch ends the sequence.
     */
    fun startCheck() {
        if (index < permissionList.size) {
            // Runs in a coroutine tied to contentView, so the delays below are suspending waits.
            contentView.scopeNetLife {
                val permissions = permissionList[index].permissions
                // findViewByPosition returns null for a row that is not laid out; the safe calls
                // then skip the loading animation.
                val currentView =
                    binding.recyclerView.layoutManager?.findViewByPosition(index)
                val currentIcon = currentView?.findViewById<LottieAnimationView>(R.id.item_status)
                currentIcon?.setAnimation(R.raw.loading)
                currentIcon?.playAnimation()

                // Gives the loading animation 500 ms on screen before the settings page or request
                // opens.
                delay(500L)
                when (permissions.first()) {
                    "self_start_permission" -> {
                        // SelfStartAction captures the current index for its row refresh. index is
                        // advanced right here, not in a callback, and startCheck is not called
                        // again from this branch.
                        RomPermissions.openAutoStartSettings(context, SelfStartAction(this@ChargeRequestDialog, index))
                        delay(500L)
                        val intent = Intent(context, PermissionTipActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        intent.putExtra("name", permissions.first())
                        context.startActivity(intent)
                        index++
                    }

                    "back_power_manage" -> {
                        // The first lambda refreshes the row and advances index without calling
                        // startCheck again. The second hands off to tipPermission, which opens the
                        // power-saving settings and resumes the sequence from its own callback.
                        val tipDialog = PermissionTipDialog(context)
                        tipDialog.show(
                            4, {
                                binding.recyclerView.bindingAdapter.notifyItemChanged(index)
                                index++
                            },
                            { tipPermission(permissions) })
                    }

                    "back_pop_permission" -> {
                        // The settings callback refreshes this row, advances index and continues
                        // with the next row. The tip activity is started 500 ms after the settings
                        // call, whether or not the callback has run yet.
                        RomPermissions.openSoftPermissionDetail(context) {
                            binding.recyclerView.bindingAdapter.notifyItemChanged(index)
                            index++
                            startCheck()
                        }
                        delay(500L)
                        val intent = Intent(context, PermissionTipActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        intent.putExtra("name", permissions.first())
                        context.startActivity(intent)
                    }

                    "lock_sow_permission" -> {
                        // Same pattern as back_pop_permission, but through the
                        // background-permission editor.
                        RomPermissions.openBgPermissionEditor(context) {
                            binding.recyclerView.bindingAdapter.notifyItemChanged(index)
                            index++
                            startCheck()
                        }
                        delay(500L)
                        val intent = Intent(context, PermissionTipActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        intent.putExtra("name", permissions.first())
                        context.startActivity(intent)
                    }

                    else -> {
                        // 请求单个权限
                        val onResult: () -> Unit = {
                            binding.recyclerView.bindingAdapter.notifyItemChanged(index)
                            index++
                            startCheck()
                        }
                        // Standard permissions go through XXPermissions. onResult runs from the
                        // interceptor when not all were granted, from onDenied, and from onGranted
                        // only when all were granted. Example with one permission: granted gives
                        // all = true, so onResult moves index from 0 to 1 and startCheck handles
                        // row 1.
                        XXPermissions.with(context as Activity)
                            .permission(permissions)
                            .interceptor(PermissionCallback(PermissionHelper(context)) { ps, allGranted ->
                                if (!allGranted) {
                                    onResult()
                                }
                            })
                            .request(object : OnPermissionCallback {
                                override fun onDenied(permissions: List<String>, never: Boolean) {
                                    onResult()
                                }

                                override fun onGranted(permissions: List<String>, all: Boolean) {
                                    if (all) {
                                        onResult()
                                    }
                                }
                            })

                        // showPermissionTip shows a tip only for overlay permission, so other
                        // permissions get no tip activity here.
                        delay(500L)
                        showPermissionTip(permissions)
                    }
                }
            }
        } else {
            // End of the list: the animation starts only with overlay permission; otherwise
            // nothing happens and the popup stays open.
            if (RomPermissions.hasFloatWindowPermission(context)) {
                (context as ChargeDetailActivity).applyChargingAnimation()
            }
        }
    }

    /**
     * Works only as the continuation of back_power_manage in startCheck, because its callback
     * advances the shared index and expects it still to point at that row.
     */
    private fun tipPermission(permissions: List<String>) {
        contentView.scopeNetLife {
            RomPermissions.openPowerSavingSettings(context as Activity) {
                binding.recyclerView.bindingAdapter.notifyItemChanged(index)
                index++
                startCheck()
            }
            delay(500L)
            val intent = Intent(context, PermissionTipActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("name", permissions.first())
            context.startActivity(intent)
        }
    }

    /**
     * One stateless instance serves every row; it gets everything from the holder and its model.
     */
    object PermissionItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {
        override fun invoke(holder: BindingAdapter.BindingViewHolder) {
            // 首次绑定时通过反射创建条目绑定
            var binding: PermissionItemBinding2? = null
            // On the first bind, the static bind(View) of PermissionItemBinding2 is called by
            // reflection, and the result is cached on the holder so later binds reuse it. If bind
            // throws, the InvocationTargetException is caught, binding stays null and the row is
            // left as it was.
            if (holder.viewBinding == null) {
                try {
                    val created = PermissionItemBinding2::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as? PermissionItemBinding2
                    holder.viewBinding = created
                    binding = created
                } catch (e: InvocationTargetException) {
                    // 创建失败时不绑定
                }
            } else {
                binding = holder.viewBinding as? PermissionItemBinding2
            }
            if (binding == null) return
            // The adapter's models come only from permissionList, so every model is a
            // PermissionModel.
            val model = holder.getModel<Any>() as PermissionModel
            binding.itemIcon.setImageResource(model.icon)
            binding.itemName.text = model.title
            when (model.permissions.firstOrNull()) {
                "back_pop_permission" -> {
                    // Follows the same split as init: a live query on MIUI or vivo, the stored
                    // HarmonyOS flag elsewhere.
                    val hasPopupPermission = if (RomUtils.isMiui() || RomUtils.isVivo()) {
                        RomPermissions.isVivoBgStartAllowed(holder.context)
                    } else {
                        AppSettings.harmonyBackPopPermission
                    }
                    binding.itemStatus.setImageResource(
                        if (!hasPopupPermission) R.drawable.ic_permission_un else R.drawable.ic_permission_check
                    )
                }

                "lock_sow_permission" -> {
                    // MIUI uses the auto-start query and every other ROM the vivo lock-screen
                    // query, the same pairing init used to add this row.
                    val hasLockPermission = if (RomUtils.isMiui()) {
                        RomPermissions.isAutoStartAllowed(holder.context)
                    } else {
                        RomPermissions.isVivoLockScreenAllowed(holder.context)
                    }
                    binding.itemStatus.setImageResource(
                        if (!hasLockPermission) R.drawable.ic_permission_un else R.drawable.ic_permission_check
                    )
                }

                "self_start_permission" -> {
                    // Stored flag only; the icon changes only after that flag is set and the row
                    // is rebound.
                    binding.itemStatus.setImageResource(
                        if (!AppSettings.selfStartPermission) R.drawable.ic_permission_un else R.drawable.ic_permission_check
                    )
                }

                "back_power_manage" -> {
                    // Same as self-start: the stored vivo flag decides the icon.
                    binding.itemStatus.setImageResource(
                        if (!AppSettings.vivoBackPowerManager) R.drawable.ic_permission_un else R.drawable.ic_permission_check
                    )
                }

                else -> {
                    // isGranted is given the whole list, so the row is checked only when every
                    // listed permission is granted.
                    binding.itemStatus.setImageResource(
                        if (!XXPermissions.isGranted(
                                holder.context,
                                model.permissions
                            )
                        ) R.drawable.ic_permission_un else R.drawable.ic_permission_check
                    )
                }
            }
        }
    }

    /**
     * Handles a tap on a single row. It never reads or changes dialog.index and never moves on to
     * another row; each completion only refreshes the tapped row through holder.modelPosition.
     */
    class ItemClickHandler(
        private val dialog: ChargeRequestDialog,
        private val adapter: BindingAdapter
    ) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
        override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
            // The coroutine is tied to the tapped row's view, not to the popup's content view.
            holder.itemView.scopeNetLife {
                val model = holder.getModel<Any>() as PermissionModel
                val permissions = model.permissions
                val currentIcon = holder.findView<LottieAnimationView>(R.id.item_status)
                currentIcon.setAnimation(R.raw.loading)
                currentIcon.playAnimation()

                delay(500L)
                checkPermission(holder, permissions)
            }
        }

        /**
         * Same branches as startCheck. Here the self-start callback is a plain refresh, with no
         * SelfStartAction, so no animation starts from a row tap.
         */
        private suspend fun checkPermission(holder: BindingAdapter.BindingViewHolder, permissions: List<String>) {
            val context = holder.context
            when (permissions.first()) {
                "self_start_permission" -> {
                    RomPermissions.openAutoStartSettings(context) {
                        adapter.notifyItemChanged(holder.modelPosition)
                    }
                    delay(500L)
                    val intent = Intent(context, PermissionTipActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtra("name", permissions.first())
                    context.startActivity(intent)
                }

                "back_power_manage" -> {
                    // The first lambda only refreshes the row, through the dialog's adapter. The
                    // second opens the power-saving settings in a coroutine on the popup's content
                    // view and shows the tip 500 ms later, like tipPermission but without
                    // advancing index.
                    PermissionTipDialog(context).show(
                        4, {
                            dialog.binding.recyclerView.bindingAdapter.notifyItemChanged(holder.modelPosition)
                        },
                        {
                            dialog.contentView.scopeNetLife {
                                RomPermissions.openPowerSavingSettings(context as Activity) {
                                    adapter.notifyItemChanged(holder.modelPosition)
                                }
                                delay(500L)
                                val intent = Intent(context, PermissionTipActivity::class.java).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                intent.putExtra("name", permissions.first())
                                context.startActivity(intent)
                            }
                        })
                }

                "back_pop_permission" -> {
                    RomPermissions.openSoftPermissionDetail(context) {
                        adapter.notifyItemChanged(holder.modelPosition)
                    }
                    delay(500L)
                    val intent = Intent(context, PermissionTipActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtra("name", permissions.first())
                    context.startActivity(intent)
                }

                "lock_sow_permission" -> {
                    RomPermissions.openBgPermissionEditor(context) {
                        adapter.notifyItemChanged(holder.modelPosition)
                    }
                    delay(500L)
                    val intent = Intent(context, PermissionTipActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtra("name", permissions.first())
                    context.startActivity(intent)
                }

                else -> {
                    // The context is passed uncast here, unlike the Activity cast in startCheck.
                    XXPermissions.with(context)
                        .permission(permissions)
                        .interceptor(PermissionCallback(PermissionHelper(context)) { ps, allGranted ->
                            if (!allGranted) {
                                adapter.notifyItemChanged(holder.modelPosition)
                            }
                        })
                        .request(object : OnPermissionCallback {
                            override fun onDenied(permissions: List<String>, never: Boolean) {
                                adapter.notifyItemChanged(holder.modelPosition)
                                // When XXPermissions reports the denial as permanent, it opens the
                                // app's permission settings page so the user can grant it there.
                                if (never) {
                                    XXPermissions.startPermissionActivity(holder.context)
                                }
                            }

                            override fun onGranted(permissions: List<String>, all: Boolean) {
                                adapter.notifyItemChanged(holder.modelPosition)
                            }
                        })

                    delay(500L)
                    // Shows a tip only when the tapped row is overlay permission and it is still
                    // missing.
                    dialog.showPermissionTip(permissions)
                }
            }
        }
    }

    /**
     * Continuation for the self-start step. It refreshes the self-start row and starts
     * the animation after 500 ms, only when overlay permission is held. It never resumes
     * startCheck.
     */
    class SelfStartAction(private val dialog: ChargeRequestDialog, private val position: Int) : () -> Unit {
        override fun invoke() {
            // position was captured when the action was built, so this refreshes the self-start
            // row even though startCheck has already moved index past it.
            dialog.binding.recyclerView.bindingAdapter.notifyItemChanged(position)
            val hasFloatWindowPermission =
                RomPermissions.hasFloatWindowPermission(dialog.context)
            if (hasFloatWindowPermission) {
                dialog.contentView.scopeNetLife {
                    delay(500L)
                    (dialog.context as ChargeDetailActivity).applyChargingAnimation()
                }
            }
        }
    }

    /**
     * The show animation slides in from the bottom, and the dismiss animation in onCreateDismissAnimation() slides back
     * out to the bottom.
     */
    override fun onCreateShowAnimation(): Animation {
        // Slide-in from the bottom, handled by the razerdp animation helper.
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    /**
     * 设置dismissAnimation动画效果
     */
    override fun onCreateDismissAnimation(): Animation {
        // The mirror of the show animation, sliding out to the bottom.
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }
}
