/*
 * Shows a popup that explains one permission and cannot be dismissed by the user, with the
 * permission chosen by an integer type from 1 to 12. The constructor sets up the window.
 * onViewCreated then binds the layout and fills the title and body from getTipTitle and
 * getTipMessage. setType and updateType later switch the type and refill the same two views. Any
 * type outside 1..12, including the default 0, gives an empty title and body.
 */
package com.jalrotro.richway.permission

import android.content.Context
import android.os.Build
import android.view.View
import com.xcs.ttwallpaper.R
import razerdp.basepopup.BasePopupFlag
import razerdp.basepopup.BasePopupWindow
import app.binding.HuaweiSystemUtils
import app.binding.RomUtils
import app.ui.binding.DialogBannerPermissionTipBinding

class BannerPermissionTipDialog(context: Context, private var type: Int = 0) : BasePopupWindow(context) {

    /**
     * Assigned only in onViewCreated. setType and updateType read it, so calling either before the
     * content view exists throws on access to the uninitialized lateinit property.
     */
    private lateinit var binding: DialogBannerPermissionTipBinding

    fun getType(): Int = type

    init {
        setContentView(R.layout.dialog_banner_permission_tip)
        // Neither the back key nor a tap outside closes the popup, so it stays open until code
        // dismisses it.
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setOverlayStatusbar(true)
        setOverlayStatusbarMode(BasePopupFlag.OVERLAY_MASK)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogBannerPermissionTipBinding.bind(contentView)
        binding.run {
            tvTitle.text = getTipTitle()
            tvContent.text = getTipMessage()
        }
    }

    /**
     * 权限的提示内容
     */
    fun getTipMessage(): String {
        // Each type maps to one string resource, and only type 1 also depends on the platform
        // version.
        return when (type) {
            1 -> {
                context.getString(
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        R.string.banner_permission_storage_tip
                    } else {
                        R.string.banner_permission_storage_tip1
                    }
                )
            }

            2 -> {
                context.getString(R.string.banner_permission_camera_tip)
            }

            3 -> {
                context.getString(R.string.banner_permission_contact_tip)
            }

            4 -> {
                context.getString(R.string.banner_permission_telephone_tip)
            }

            5 -> {
                context.getString(R.string.banner_permission_call_tip)
            }

            6 -> {
                context.getString(R.string.banner_permission_call_records_tip)
            }

            7 -> {
                context.getString(R.string.banner_permission_power_strategy_tip)
            }

            8 -> {
                context.getString(R.string.banner_permission_notify_tip)
            }

            9 -> {
                context.getString(R.string.banner_permission_bluetooth_open_tip)
            }

            10 -> {
                context.getString(R.string.banner_permission_bluetooth_scan_tip)
            }

            11 -> {
                context.getString(R.string.banner_permission_access_fine_location_tip)
            }

            12 -> {
                context.getString(R.string.banner_permission_storage_audio_tip)
            }

            else -> {
                ""
            }
        }
    }

    /**
     * 权限的提示标题
     */
    fun getTipTitle(): String {
        // The titles follow the same type numbering as getTipMessage, so the title and body always
        // describe the same permission.
        return when (type) {
            1 -> {
                context.getString(R.string.banner_permission_storage_tip_title)
            }

            2 -> {
                context.getString(R.string.banner_permission_camera_tip_title)
            }

            3 -> {
                context.getString(R.string.banner_permission_contact_tip_title)
            }

            4 -> {
                context.getString(
                    if (HuaweiSystemUtils.isHarmonyLegacy() && (!RomUtils.isEmui() && !RomUtils.isVivo() || Build.VERSION.SDK_INT <= Build.VERSION_CODES.S)) {
                        R.string.banner_permission_telephone_tip_title
                    } else {
                        R.string.banner_permission_telephone_tip_title1
                    }
                )
            }

            5 -> {
                context.getString(R.string.banner_permission_call_tip_title)
            }

            6 -> {
                context.getString(R.string.banner_permission_call_records_tip_title)
            }

            7 -> {
                context.getString(R.string.banner_permission_power_strategy_tip_title)
            }

            8 -> {
                context.getString(R.string.banner_permission_notify_tip_title)
            }

            9 -> {
                context.getString(R.string.banner_permission_bluetooth_open_tip_title)
            }

            10 -> {
                context.getString(R.string.banner_permission_bluetooth_scan_tip_title)
            }

            11 -> {
                context.getString(R.string.banner_permission_access_fine_location_tip_title)
            }

            // Type 12 reuses the general storage title, while its message is the audio-specific
            // storage string.
            12 -> {
                context.getString(R.string.banner_permission_storage_tip_title)
            }

            else -> {
                ""
            }
        }
    }

    /**
     * 修改类型并刷新提示文案
     */
    fun setType(type: Int) {
        // Unlike updateType, this only refreshes the texts and does not show the popup.
        this.type = type
        binding.run {
            tvTitle.text = getTipTitle()
            tvContent.text = getTipMessage()
        }
    }

    /**
     * 修改类型并刷新提示文案，之后调用 showPopupWindow()
     */
    fun updateType(type: Int) {
        this.type = type
        binding.run {
            tvTitle.text = getTipTitle()
            tvContent.text = getTipMessage()
        }
        // The texts are refreshed before showPopupWindow() runs, so it sees the updated type.
        showPopupWindow()
    }

}
