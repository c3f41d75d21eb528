/*
 * Shows a bottom-sliding popup that lists Bluetooth audio devices and reports back the one the
 * user taps. onViewCreated wires the list and buttons, starts the refresh spinner and an 8-second
 * refresh loop, and loads the list once. refreshListData checks that Bluetooth is on and
 * BLUETOOTH_CONNECT is granted, loads devices off the main thread, then calls showState, which
 * records in type whether to show a retry screen, an empty screen or the list. A MAC chosen
 * through selectMacAddress is re-applied after every reload, so the highlight survives refreshes.
 */
package com.jalrotro.richway.earphone.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SizeUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.ui.binding.BtListDialogBinding
import app.ui.binding.ItemBtDevicesBinding
import com.jalrotro.richway.earphone.bean.BtDeviceInfo
import com.jalrotro.richway.permission.BannerPermissionTipDialog
import com.xcs.ttwallpaper.R
import app.binding.scope
import app.device.BluetoothHelper
import app.device.BtDeviceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.PermissionCallback
import app.model.PermissionHelper
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import app.kvstore.ActivityTracker
import app.ui2.ToastUtils
import app.ui.widget.ItemBottomSpaceDecoration

/**
 * itemClickAction receives the tapped device, and the popup dismisses itself right after the call.
 */
class BtDeviceInfoDialog(
    val activity: FragmentActivity,
    val itemClickAction: (BtDeviceInfo) -> Unit
) : BasePopupWindow(activity) {
    lateinit var binding: BtListDialogBinding
    /**
     * Holds the last value passed to showState. It starts at -1, so the action button asks for
     * permission until a check has passed.
     */
    var type = -1
        private set
    /**
     * No code here sets this back to 0 once selectMacAddress has set it to 1.
     */
    var selectMode = 0//选择模式 0不选择 1 选择
        private set
    /**
     * Compared against each model's macAddress in checkItemSelect; it stays empty until
     * selectMacAddress is called.
     */
    private var selectedMacAddress = ""
    val permissionTipDialog: BannerPermissionTipDialog by lazy {
        BannerPermissionTipDialog(context, 9)
    }
    /**
     * Kept so that onDestroy can stop the refresh loop started in openTimer.
     */
    private var timerJob: Job? = null

    init {
        setContentView(R.layout.dialog_bt_list)
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(contentView: View) {
        binding = BtListDialogBinding.bind(contentView)
        binding.rvContent.linear()
            .setup {
                addType<BtDeviceInfo>(R.layout.item_bt_devices)
                onBind {
                    val bind = getBinding<ItemBtDevicesBinding>()
                    val info = getModel<BtDeviceInfo>()
                    bind.tvName.text = info.showName
                    bind.root.isSelected = info.isSelect
                }
                onClick(R.id.itemRoot) {
                    if (it == R.id.itemRoot) {
                        val info = getModel<BtDeviceInfo>()
                        // In select mode the tapped device becomes the selection before the
                        // callback runs.
                        if (selectMode == 1) {
                            selectMacAddress(info.macAddress)
                        }
                        itemClickAction(info)
                        dismiss()
                    }
                }
            }
        binding.rvContent.addItemDecoration(ItemBottomSpaceDecoration(SizeUtils.dp2px(15f)))
        val ivClose = binding.ivClose
        ivClose.setOnClickListener {
            // 400ms 内的重复点击忽略
            val currentTimeMillis = System.currentTimeMillis()
            // The tag stores the time of the last accepted click, and a missing tag counts as 0,
            // so the first click always passes. With clicks at 1000 ms and 1300 ms the gap is 300,
            // which is not above 400, so the second click is ignored.
            if (currentTimeMillis - ((ivClose.tag as? Long) ?: 0L) > 400L) {
                ivClose.tag = currentTimeMillis
                dismiss()
            }
        }
        val tvAction = binding.tvAction
        tvAction.setOnClickListener {
            // 400ms 内的重复点击忽略
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ((tvAction.tag as? Long) ?: 0L) > 400L) {
                tvAction.tag = currentTimeMillis
                // When type is -1, Bluetooth is off or permission is missing, so the button
                // retries the permission flow. Otherwise it opens the system Bluetooth settings.
                // skipNextAd is set only if startActivity did not throw.
                if (type == -1) {
                    requestPermissionAndRefresh()
                } else {
                    try {
                        context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                        ActivityTracker.skipNextAd = true
                    } catch (e: Exception) {
                        ToastUtils.showContextToast(context, "跳转蓝牙页面失败,请手动前往蓝牙设置页进行添加新设备操作")
                    }
                }
            }
        }
        binding.ivRefresh.playAnimation()
        // The first timed refresh comes 8000 ms after this call, so the refresh on the next line
        // fills the list at once.
        openTimer()
        refreshListData()
        // After 600 ms, type reflects the first check. If that check still failed, the permission
        // request starts without a tap.
        scope.launch(Dispatchers.Main) {
            delay(600)
            if (type == -1) {
                requestPermissionAndRefresh()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timerJob?.cancel()
        timerJob?.cancel()
    }

    fun selectMacAddress(macAddress: String) {
        selectMode = 1
        selectedMacAddress = macAddress
        checkItemSelect()
    }

    /**
     * Works only in select mode. It rewrites isSelect on the current models in place and redraws
     * the whole adapter. The cast assumes every model is a BtDeviceInfo, and a null models list
     * skips the loop.
     */
    private fun checkItemSelect() {
        if (selectMode == 1) {
            binding.rvContent.apply {
                models?.forEach {
                    val info = it as BtDeviceInfo
                    info.isSelect = info.macAddress == selectedMacAddress
                }
                adapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * Hides the tip popup that onGranted shows after turning Bluetooth on, then reloads the list.
     */
    fun dismissTipAndRefresh() {
        permissionTipDialog.dismiss()
        refreshListData()
    }

    private fun showState(type: Int) {
        this.type = type
        when (type) {
            -1 -> {
                binding.tvTip.text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) "请检查是否已打开蓝牙开关及蓝牙连接权限\n用于连接蓝牙耳机" else {
                        "请检查是否已打开蓝牙开关\n用于连接蓝牙耳机"
                    }
                binding.tvAction.text = "重新获取"
                binding.ivTip.setImageResource(R.drawable.default_page_luetooth)
                binding.layoutOther.visibility = View.VISIBLE
                binding.rvContent.visibility = View.INVISIBLE
            }

            0 -> {
                binding.ivTip.setImageResource(R.drawable.default_page_earphone)
                binding.tvTip.text = ("还没连接过蓝牙耳机，快去连接一个吧")
                binding.tvAction.text = ("去蓝牙连接新的耳机")
                binding.layoutOther.visibility = View.VISIBLE
                binding.rvContent.visibility = View.INVISIBLE
            }

            else -> {
                binding.tvAction.text = "去蓝牙连接新的耳机"
                binding.layoutOther.visibility = View.INVISIBLE
                binding.rvContent.visibility = View.VISIBLE
            }
        }
    }

    /**
     * loadAudioDevices is called for its effect on BtDeviceStore. The list returned is whatever
     * the store holds afterwards. It runs on the IO dispatcher.
     */
    private fun queryDevices(): List<Any> {
        BluetoothHelper.loadAudioDevices(context)
        return BtDeviceStore.devices
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    //定时刷新已连接的蓝牙设备
    private fun openTimer() {
        // The loop never ends by itself; it stops only when timerJob is cancelled.
        timerJob = scope.launch {
            while (true) {
                delay(8000)
                refreshListData()
            }
        }
    }

    fun refreshListData() {
        scope.launch(Dispatchers.Main) {
            // Either failure leads to state -1: Bluetooth off, judged by the first value of the
            // pair, or BLUETOOTH_CONNECT not granted. The spinner is hidden because nothing is
            // loaded.
            if (!BluetoothHelper.checkBluetoothState(context)
                    .first || !XXPermissions.isGranted(context, Manifest.permission.BLUETOOTH_CONNECT)
            ) {
                showState(-1)
                binding.ivRefresh.visibility = View.INVISIBLE
                return@launch
            }
            binding.ivRefresh.visibility = View.VISIBLE
            // The 500 ms delay keeps the spinner visible before the query runs on IO. The result
            // is applied back on Main.
            val data = withContext(Dispatchers.IO) {
                delay(500)
                queryDevices()
            }
            binding.ivRefresh.visibility = View.INVISIBLE
            // An empty result shows the empty screen and leaves the previous models in the hidden
            // list.
            if (data.isEmpty()) {
                showState(0)
            } else {
                showState(1)
                binding.rvContent.models = data
                checkItemSelect()
            }
        }
    }

    private fun requestPermissionAndRefresh() {
        // The permission request goes through the foremost tracked activity when there is one, and
        // falls back to the popup's context otherwise.
        val topActivity = ActivityTracker.frontActivity ?: context
        // On Android 12 (API 31) and later, BLUETOOTH_SCAN is requested along with
        // BLUETOOTH_CONNECT.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        } else {
            listOf(Manifest.permission.BLUETOOTH_CONNECT)
        }
        XXPermissions.with(topActivity)
            .permission(permissions)
            .interceptor(
                PermissionCallback(
                    PermissionHelper(
                        context
                    )
                )
            ).request(
                object : OnPermissionCallback {

                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // A partial grant does nothing here; only a full grant goes on to check
                        // Bluetooth.
                        if (all) {
                            val checkResult = BluetoothHelper.checkBluetoothState(topActivity)
                            if (!checkResult.first) {
                                // If turning Bluetooth on succeeds, the tip popup is shown and the
                                // list reloads after 1000 ms. If it fails, the user only gets a
                                // toast.
                                val tryEnableState = BluetoothHelper.enableBluetooth(topActivity)
                                if (tryEnableState) {
                                    permissionTipDialog.showPopupWindow()
                                    scope.launch(Dispatchers.Main) {
                                        delay(1000)
                                        refreshListData()
                                    }
                                } else {
                                    ToastUtils.showContextToast(
                                        context, "请先打开蓝牙哦"
                                    )
                                }
                            } else {
                                refreshListData()
                            }
                        }
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        // An ordinary denial is silent. Only a permanent denial shows the
                        // permission tip text.
                        if (doNotAskAgain) {
                            ToastUtils.showContextToast(
                                context, context.getString(R.string.earphone_permission_tip)
                            )
                        }
                    }


                }
            )
    }
}
