/*
 * Shows a popup that explains a permission request. It has a title, a description, a button and a
 * list of feature rows with icons, all chosen by an integer type. Callers go through show, which
 * fills the texts and list via showTips, stores the cancel and next callbacks, and then opens the
 * window. The close and next buttons each dismiss the popup and then run their stored callback,
 * and each ignores repeat taps within 400 ms. The list is a linear RecyclerView set up with BRV,
 * where every PermissionTipModel row uses one item layout.
 */
package com.jalrotro.richway.permission

import android.content.Context
import android.view.View
import com.xcs.ttwallpaper.R
import app.ui.binding.PermissionTipDialogBinding
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.model.PermissionTipModel
import razerdp.basepopup.BasePopupWindow
import app.binding.RomUtils
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class PermissionTipDialog(context: Context): BasePopupWindow(context) {

    /**
     * Assigned only in onViewCreated, so reading it before then (for example in showTips) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : PermissionTipDialogBinding
    /**
     * Starts as a no-op and is replaced on each show call, so the close button never runs a
     * callback from an earlier show.
     */
    private var cancelAction = { }
    private var nextAction = { }
    init {
        setContentView(R.layout.dialog_permission_tip)
        // Outside taps and the back key are set not to dismiss, which leaves the two buttons as
        // the way this class closes the popup.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(true)

    }




    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PermissionTipDialogBinding.bind(contentView)

        // Clicks within 400 ms of the previous one are ignored
        val ivClose: View = binding.ivClose
        ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The tag holds the time of the last accepted tap. On the first tap it is null and 0
            // is used, so any real clock value passes the check.
            val lastClick = ivClose.tag as? Long
            if (currentTimeMillis - (lastClick ?: 0L) > 400L) {
                ivClose.tag = currentTimeMillis
                dismiss()
                // Dismiss comes before the callback, so a callback that opens another screen or
                // dialog does so after this popup has started closing.
                cancelAction()
            }
        }

        val tvNext: View = binding.tvNext
        tvNext.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClick = tvNext.tag as? Long
            // This is the same guard as the close button. For example, taps at 1000 ms and 1300 ms
            // accept only the first, and a tap at 1500 ms is accepted again.
            if (currentTimeMillis - (lastClick ?: 0L) > 400L) {
                tvNext.tag = currentTimeMillis
                dismiss()
                nextAction()
            }
        }


        binding.recycler.linear().divider {
            setDivider(10, true)
        }.setup {
            // BRV keeps interface types and concrete types in separate pools. The check puts the
            // single layout mapping into whichever pool matches PermissionTipModel.
            if (Modifier.isInterface(PermissionTipModel::class.java.modifiers)) {
                interfacePool[typeOf<PermissionTipModel>()] = { R.layout.item_dialog_permission_tip }
            } else {
                typePool[typeOf<PermissionTipModel>()] = { R.layout.item_dialog_permission_tip }
            }
        }

    }

    /**
     * A type outside 1..4 leaves the title, content and button text from the previous call
     * unchanged and sets an empty list as models.
     */
    fun showTips(type:Int){
        // 1 存储
        // 2 省电
        // 3 通知
        // 4 后台耗电管理
        val models = arrayListOf<PermissionTipModel>()
        // Each branch sets all three texts and then appends rows. The "前往开启" button text is the
        // same in every case.
        when(type){
            1 ->{
                binding.tvTitle.text = "开启所有文件管理权限"
                binding.tvContent.text = "用于下载以下功能素材资源"
                binding.tvNext.text = "前往开启"
                models.add(PermissionTipModel(R.drawable.icon_permission_font,
                    context.getString(R.string.font)))
                models.add(
                    PermissionTipModel(R.drawable.icon_permission_stetus_bar,
                        context.getString(R.string.widget_statusbar)
                    ))
                models.add(
                    PermissionTipModel(R.drawable.icon_permission_icon,
                    context.getString(R.string.icon)))

            }

            // Has the same seven rows as type 4, but the earphone row comes first here instead of
            // fifth.
            2 ->{
                binding.tvTitle.text = "开启省电策略无限制权限"
                binding.tvContent.text = "用于App关闭后以下功能使用时正常唤醒"
                binding.tvNext.text = "前往开启"
                models.add(
                    PermissionTipModel(
                        R.drawable.icon_home_bluetooth_earphone,
                        context.getString(R.string.earphone_pop_up)
                ))
                models.add(
                    PermissionTipModel(R.drawable.icon_permission_call,
                        context.getString(R.string.txt_call)))

                models.add(
                    PermissionTipModel(R.drawable.icon_permission_skin,
                        context.getString(R.string.txt_qqwx)))
                models.add(
                    PermissionTipModel(R.drawable.icon_permission_charge,
                        context.getString(R.string.txt_charge)))
                models.add(
                    PermissionTipModel(R.drawable.icon_home_charge_tone,
                        context.getString(R.string.charging_tone)))
                models.add(
                    PermissionTipModel(R.drawable.icon_permission_call_tone,
                        context.getString(R.string.call_tone)))
                models.add(
                    PermissionTipModel(R.drawable.icon_permission_message_tone,
                        context.getString(R.string.message_tone)))

            }
            3 ->{
                binding.tvTitle.text = "开启通知使用权限"
                binding.tvContent.text = "前往开启后可用于App查看所有应用的通知情况，以便实现以下功能"
                binding.tvNext.text = "前往开启"
                // On MIUI the list has three rows (call, call tone, message tone). On other
                // systems it has only the message tone row.
                if (RomUtils.isMiui()){
                    models.add(
                        PermissionTipModel(R.drawable.icon_permission_call,
                            context.getString(R.string.txt_call)))
                    models.add(
                        PermissionTipModel(R.drawable.icon_permission_call_tone,
                            context.getString(R.string.call_tone)))
                }
                models.add(
                    PermissionTipModel(R.drawable.icon_permission_message_tone,
                        context.getString(R.string.message_tone)))

            }

            4 ->{
                binding.tvTitle.text = "开启后台耗电管理"
                binding.tvContent.text = "找到【后台耗电管理】，将【奇趣壁纸】修改为【允许后台高耗电】，开启后用于App关闭后功能正常使用"
                binding.tvNext.text = "前往开启"
                models.add(
                    PermissionTipModel(R.drawable.icon_permission_call,
                        context.getString(R.string.txt_call)))
                models.add(
                    PermissionTipModel(R.drawable.icon_permission_skin,
                        context.getString(R.string.txt_qqwx)))
                models.add(
                    PermissionTipModel(R.drawable.icon_permission_charge,
                        context.getString(R.string.txt_charge)))
                models.add(
                    PermissionTipModel(R.drawable.icon_home_charge_tone,
                        context.getString(R.string.charging_tone)))
                models.add(
                    PermissionTipModel(R.drawable.icon_home_bluetooth_earphone,
                        context.getString(R.string.earphone_pop_up)
                    ))
                models.add(
                    PermissionTipModel(R.drawable.icon_permission_call_tone,
                        context.getString(R.string.call_tone)))
                models.add(
                    PermissionTipModel(R.drawable.icon_permission_message_tone,
                        context.getString(R.string.message_tone)))

            }
        }
        // Assigning replaces the adapter's whole list, so rows from a previous type do not remain.
        binding.recycler.models = models
    }

    /**
     * showTips runs first, while the popup is hidden. The callbacks are stored before
     * showPopupWindow, so any button tap after the popup opens runs these callbacks and not older
     * ones.
     */
    fun show(type:Int, cancel:()->Unit, next:()->Unit){
        showTips(type)
        this.cancelAction = cancel
        this.nextAction = next
        showPopupWindow()
    }

}
