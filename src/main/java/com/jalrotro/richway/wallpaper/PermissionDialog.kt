/*
 * A bottom-sliding popup that shows, for the feature picked by `type`, a title and hint, a list of
 * on/off rows tied to AppSettings flags, and an FAQ list fetched from the server. onViewCreated
 * binds the layout and hands off to setupContent, which wires the check and close buttons, builds
 * the toggle list, registers the FAQ row layouts and then starts the FAQ request. Every toggle row
 * reads and writes AppSettings by its row position, so the label list and the bind and click
 * branches must keep the same order. Turning a main feature switch off first asks for confirmation
 * in a PermissionExitTipDialog, while turning it on or flipping a mute flag writes at once.
 */
package com.jalrotro.richway.wallpaper

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.drake.net.Post
import com.drake.net.utils.scope
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.old.model.CommonQuestion
import com.jalrotro.richway.net.old.model.CommonQuestionGroup
import com.jalrotro.richway.wallpaper.permission.PermissionExitTipDialog
import com.xcs.ttwallpaper.R
import app.ui.binding.ItemPermissionBinding
import app.ui.binding.PermissionDialogViewBinding
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import app.kvstore.AppSettings
import razerdp.basepopup.BasePopupWindow
import app.skin.SkinManager

/**
 * `type` 1 to 4 selects the feature; any other value still sends that type to the FAQ request and
 * shows the type-1 labels, but sets no title, leaves every switch unselected and ignores row taps,
 * since no bind or click branch matches it. `block` runs on a tap of the check view, at most once
 * per 400 ms.
 */
class PermissionDialog(context: Context, val type: Int, val block: () -> Unit) :
    BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated; any method here that runs before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PermissionDialogViewBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // The binding must exist before setupContent runs, because every step there reads views
        // from it.
        this.binding = PermissionDialogViewBinding.bind(contentView)
        setupContent()
    }

    init {
        // Tapping outside does not close the popup, so the close button is the dismiss path this
        // class wires up.
        setOutSideDismiss(false)
        setContentView(R.layout.dialog_permission)
    }

    /**
     * onRefresh registers the loader and the trailing showLoading starts it. Each fetched question
     * becomes a group titled with its question and holding itself as the only child, so three
     * questions give three title rows that each expand to one content row.
     */
    fun getFaqData() {
        binding.stateLayout.onRefresh {
            scope {
                val questions = Post<List<CommonQuestion>>("getCommonQuestion") {
                    // The server is asked only for questions of this dialog's feature type.
                    addCommonBody("questionType" to type)
                }.await()
                val list = questions.map {
                    CommonQuestionGroup(it.question, mutableListOf(it))
                }
                val rv = binding.recyclerQuestion
                rv.models = list
            }
        }.showLoading()
    }

    /**
     * Maps CommonQuestionGroup models to the title layout and CommonQuestion models to the content
     * layout, and must run before getFaqData assigns models, or those rows would have no layout.
     */
    fun initQuestionList() {
        binding.recyclerQuestion.linear().setup {
            // 按数据类型注册条目布局
            if (Modifier.isInterface(CommonQuestionGroup::class.java.modifiers)) {
                interfacePool[typeOf<CommonQuestionGroup>()] = { R.layout.item_faq_title }
            } else {
                typePool[typeOf<CommonQuestionGroup>()] = { R.layout.item_faq_title }
            }
            if (Modifier.isInterface(CommonQuestion::class.java.modifiers)) {
                interfacePool[typeOf<CommonQuestion>()] = { R.layout.item_faq_content }
            } else {
                typePool[typeOf<CommonQuestion>()] = { R.layout.item_faq_content }
            }
            // The title tap handler below calls expandOrCollapse on the tapped row.
            expandAnimationEnabled = true
            // Tapping a title row expands or collapses that row.
            onFastClick(R.id.item_faq_title) {
                expandOrCollapse()
            }
        }
    }

    /**
     * Registers the String row layout, the bind and click handlers, and then assigns the label
     * list that decides how many rows exist for this type.
     */
    fun initPermissionList() {
        val adapter = binding.recyclerPermission.linear().setup {
            // 按数据类型注册条目布局
            if (Modifier.isInterface(String::class.java.modifiers)) {
                interfacePool[typeOf<String>()] = { R.layout.item_permission }
            } else {
                typePool[typeOf<String>()] = { R.layout.item_permission }
            }
            onBind {
                // 优先取已缓存的 ViewBinding，没有时通过反射调用 bind 创建
                val itemView = if (viewBinding == null) {
                    try {
                        val itemBinding = ItemPermissionBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, this.itemView) as? ItemPermissionBinding
                        viewBinding = itemBinding
                        itemBinding
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    viewBinding as? ItemPermissionBinding
                }
                if (itemView != null) {
                    // Items are the Strings set as models, so this cast holds for every row.
                    itemView.tvTitle.text = getModel<Any>() as CharSequence
                    // modelPosition is the row position, so these branches must match the row order of the
                    // list set as models below. Reordering that list without changing the branches
                    // makes rows show and toggle the wrong setting.
                    when (type) {
                        // For type 1, row 0 shows the detail-page mute flag, row 1 the
                        // mute-after-setting flag and row 2 the call feature switch; positions 3
                        // and up show off.
                        1 -> itemView.ivSwitch.isSelected = when (modelPosition) {
                            0 -> AppSettings.callShowDetailMuteSwitch
                            1 -> AppSettings.callShowSettingMuteSwitch
                            2 -> AppSettings.callShowSwitch
                            else -> false
                        }
                        2 -> itemView.ivSwitch.isSelected = when (modelPosition) {
                            0 -> AppSettings.skinDetailMuteSwitch
                            1 -> AppSettings.skinSettingMuteSwitch
                            2 -> AppSettings.skinSwitch
                            else -> false
                        }
                        3 -> itemView.ivSwitch.isSelected = when (modelPosition) {
                            // The row is selected when video background music is on, the opposite
                            // of the chargeMute value the click handler stores.
                            0 -> AppSettings.chargeConfig.useVideoBGM
                            1 -> AppSettings.chargeSwitch
                            else -> false
                        }
                        // Type 4 has only one row, so the position is not checked.
                        4 -> itemView.ivSwitch.isSelected = AppSettings.openEarphoneSwitch
                    }
                }
            }
            // Every change ends with notifyItemChanged so onBind runs again and redraws the switch
            // from the new AppSettings value.
            onClick(R.id.item_permission) {
                val appSettings = AppSettings
                when (type) {
                    1 -> when (modelPosition) {
                        0 -> {
                            // 详情页静音
                            appSettings.callShowDetailMuteSwitch = !appSettings.callShowDetailMuteSwitch
                            notifyItemChanged(modelPosition)
                        }
                        1 -> {
                            // 设置后静音
                            appSettings.callShowSettingMuteSwitch = !appSettings.callShowSettingMuteSwitch
                            notifyItemChanged(modelPosition)
                        }
                        2 -> {
                            // Turning off waits for the confirm callback, so cancelling the dialog
                            // leaves the switch on; the hard-coded position 2 matches this row's
                            // place in the type-1 list.
                            if (appSettings.callShowSwitch) {
                                // 停止使用来电秀功能
                                PermissionExitTipDialog(context, {
                                    // 关闭来电秀功能
                                    appSettings.callShowSwitch = false
                                    notifyItemChanged(2)
                                }).apply {
                                    setCancelText()
                                    setConfirmText()
                                    setSubtitleText("关闭后将停止使用来电秀功能")
                                    showPopupWindow()
                                }
                            } else {
                                // 开启来电秀功能
                                appSettings.callShowSwitch = true
                                notifyItemChanged(2)
                            }
                        }
                    }

                    2 -> when (modelPosition) {
                        0 -> {
                            // 详情页静音
                            appSettings.skinDetailMuteSwitch = !appSettings.skinDetailMuteSwitch
                            notifyItemChanged(modelPosition)
                        }
                        1 -> {
                            // 设置后静音
                            appSettings.skinSettingMuteSwitch = !appSettings.skinSettingMuteSwitch
                            notifyItemChanged(modelPosition)
                        }
                        2 -> {
                            if (appSettings.skinSwitch) {
                                // 停止使用应用皮肤功能
                                PermissionExitTipDialog(context, {
                                    // 关闭应用皮肤功能
                                    appSettings.skinSwitch = false
                                    notifyItemChanged(2)
                                    // checkAndSchedule is called after the skin switch changes in
                                    // either direction, here after confirmation and below right
                                    // after turning it on.
                                    SkinManager.checkAndSchedule()
                                }).apply {
                                    setCancelText()
                                    setConfirmText()
                                    setSubtitleText("关闭后将停止使用应用皮肤功能")
                                    showPopupWindow()
                                }
                            } else {
                                // 开启应用皮肤功能
                                appSettings.skinSwitch = true
                                notifyItemChanged(2)
                                SkinManager.checkAndSchedule()
                            }
                        }
                    }

                    3 -> when (modelPosition) {
                        0 -> {
                            // The config is flipped and assigned back, and chargeMute is set to
                            // the opposite: background music on to off gives useVideoBGM false and
                            // chargeMute 1; off to on gives true and 0.
                            val chargeConfig = appSettings.chargeConfig
                            chargeConfig.useVideoBGM = !chargeConfig.useVideoBGM
                            appSettings.chargeConfig = chargeConfig
                            appSettings.chargeMute = if (!chargeConfig.useVideoBGM) 1 else 0
                            notifyItemChanged(modelPosition)
                        }
                        1 -> {
                            if (appSettings.chargeSwitch) {
                                // 停止使用充电动画功能
                                PermissionExitTipDialog(context, {
                                    // 关闭充电动画功能
                                    appSettings.chargeSwitch = false
                                    // Position 1 is the charge switch row, the second of the
                                    // type-3 labels.
                                    notifyItemChanged(1)
                                }).apply {
                                    setCancelText()
                                    setConfirmText()
                                    setSubtitleText("关闭后将停止使用充电动画功能")
                                    showPopupWindow()
                                }
                            } else {
                                // 开启充电动画功能
                                appSettings.chargeSwitch = true
                                notifyItemChanged(1)
                            }
                        }
                    }

                    4 -> {
                        if (appSettings.openEarphoneSwitch) {
                            // 停止使用耳机弹窗功能
                            PermissionExitTipDialog(context, {
                                // 关闭耳机弹窗功能
                                appSettings.openEarphoneSwitch = false
                                // The earphone switch is the only row for type 4, hence position
                                // 0.
                                notifyItemChanged(0)
                            }).apply {
                                setCancelText()
                                setConfirmText()
                                setSubtitleText("关闭后将停止使用耳机弹窗功能")
                                showPopupWindow()
                            }
                        } else {
                            // 开启耳机弹窗功能
                            appSettings.openEarphoneSwitch = true
                            notifyItemChanged(0)
                        }
                    }
                }
            }
        }
        // List order is what the modelPosition branches above rely on; types 1 and 2 give three
        // rows, type 3 two and type 4 one.
        adapter.models = (
            when (type) {
                1 -> listOf(
                    "来电秀详情页静音",
                    "来电秀设置后静音",
                    "来电秀功能开关",
                )
                2 -> listOf(
                    "应用皮肤详情页静音",
                    "应用皮肤设置后静音",
                    "微信皮肤功能开关",
                )
                3 -> listOf(
                    "充电动画背景音",
                    "充电动画功能开关",
                )
                4 -> listOf(
                    "耳机弹窗功能开关"
                )
                else -> listOf(
                    "来电秀详情页静音",
                    "来电秀设置后静音",
                    "来电秀功能开关",
                )
            }
        )
    }

    /**
     * Fills the header for the type, debounces both buttons, then builds the two lists and starts
     * the FAQ load, in that order.
     */
    fun setupContent() {
        when(type){
            1 -> {
                binding.tvFunction.text = context.getString(R.string.call_setting)
                binding.tvContent.setText("当来电秀无法正常弹出时需要检查")
            }
            2 -> {
                binding.tvFunction.text = context.getString(R.string.skin_setting)
                binding.tvContent.setText("当应用皮肤无法正常弹出时需要检查")
            }
            3 -> {
                binding.tvFunction.text = context.getString(R.string.charge_setting)
                binding.tvContent.setText("当充电动画无法正常弹出时需要检查")
            }
            4 -> {
                binding.tvFunction.text = context.getString(R.string.bluetooth_earphone_setting)
                binding.tvContent.text = "当耳机弹窗无法正常弹出时需要检查"
            }
        }
        val checkView = binding.checkView
        // 距上次点击不足 400ms 时忽略
        checkView.setOnClickListener {
            // The tag holds the time of the last accepted tap and starts as 0, so the first tap
            // always passes. Taps at 1000 ms and 1300 ms run block once; a tap at 1500 ms runs it
            // again since 500 > 400, because ignored taps do not update the tag.
            val currentTime = System.currentTimeMillis()
            val lastTime = (checkView.tag as? Long) ?: 0L
            if (currentTime - lastTime > 400L) {
                checkView.tag = currentTime
                block.invoke()
            }
        }
        val ivClose = binding.ivClose
        // 距上次点击不足 400ms 时忽略
        ivClose.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            val lastTime = (ivClose.tag as? Long) ?: 0L
            // Same 400 ms rule as the check view, tracked separately on the close button's own
            // tag.
            if (currentTime - lastTime > 400L) {
                ivClose.tag = currentTime
                dismiss()
            }
        }
        // The FAQ layouts are registered before getFaqData starts the request that fills that
        // list.
        initPermissionList()
        initQuestionList()
        getFaqData()
    }

    override fun onCreateDismissAnimation(): Animation {
        // Slides the popup down out of view on dismiss, the mirror of the show animation.
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        // Slides the popup up from the bottom edge when shown.
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }
}
