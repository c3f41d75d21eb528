/*
 * Wraps the Android Bluetooth APIs that the earphone features use. It lists bonded audio devices
 * into BtDeviceStore, checks or requests the adapter state, and registers a receiver for ACL
 * connect and disconnect events and vendor headset events. It also runs an LE scan and binds the
 * HEADSET profile proxy. The helper's fields, headset, connectedDevice and scanCallback, are
 * shared state written by ProfileServiceListener and by the scan methods. headset and
 * connectedDevice stay null until connectProfile's listener runs. stopLeScan does nothing unless
 * startLeScan stored a callback first.
 */
package app.device

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import app.kvstore.AppSettings
import app.scan.StatusScanCallback
import com.hjq.permissions.XXPermissions
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.jalrotro.richway.earphone.BlueToothReceiver
import com.jalrotro.richway.earphone.activity.BtEarphoneGuideActivity
import com.jalrotro.richway.earphone.activity.BtEarphoneListActivity
import com.jalrotro.richway.earphone.bean.BtDeviceInfo

object BluetoothHelper {
    /**
     * HEADSET proxy, set only when onServiceConnected finds at least one connected device. The
     * listener's disconnect path clears it.
     */
    var headset: BluetoothHeadset? = null
    /**
     * Holds the first entry of the proxy's connectedDevices, not every connected device.
     */
    var connectedDevice: BluetoothDevice? = null
    /**
     * Callback of the running LE scan, or null when none is running. stopLeScan needs this exact
     * instance to stop the scan.
     */
    var scanCallback: BtScanCallback? = null

    @SuppressLint("MissingPermission")
    fun loadAudioDevices(context: Context) {

        val manager = context.getSystemService(BluetoothManager::class.java)
        val adapter = manager.adapter


        // Returns early without the permission, so BtDeviceStore.devices keeps whatever it held
        // before.
        if (XXPermissions.isGranted(context, Manifest.permission.BLUETOOTH_CONNECT).not()) {
            return
        }

        val bluetoothDevices = adapter.bondedDevices
        // 筛选已配对的音频设备
        val audioDevices = bluetoothDevices.filter { device ->
            val bluetoothClass = device.bluetoothClass
            // On API 33 and later the LE_AUDIO service bit also qualifies. On both branches an
            // uncategorized major class passes, so devices without class info are kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bluetoothClass.hasService(BluetoothClass.Service.AUDIO) ||
                        bluetoothClass.hasService(BluetoothClass.Service.LE_AUDIO) ||
                        bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.UNCATEGORIZED
            } else {
                bluetoothClass.hasService(BluetoothClass.Service.AUDIO) ||
                        bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.UNCATEGORIZED
            }
        }
        // Replaces the list object with new entries rather than merging, so flags set on the old
        // entries are not carried over.
        BtDeviceStore.devices = audioDevices.map { BtDeviceInfo.fromBluetoothDevice(it) }.toMutableList()
    }

    fun openHeadsetPage() {
        // Opens the list page once the guide flag is set, otherwise the guide page.
        if (AppSettings.instance.hasEnterEarPhoneGuidePage) {
            ActivityUtils.startActivity(BtEarphoneListActivity::class.java)
        } else {
            ActivityUtils.startActivity(BtEarphoneGuideActivity::class.java)
        }
    }

    //检查蓝牙状态
    fun checkBluetoothState(context: Context):Pair<Boolean,String> {
        val manager = context.getSystemService(BluetoothManager::class.java)
        //蓝牙适配器
        val bluetoothAdapter = manager.adapter
        // A null adapter means the device has no Bluetooth. The first value tells whether
        // Bluetooth is usable; the second is a user-facing message, empty on success.
        if (bluetoothAdapter == null) {
            //设备不支持蓝牙
            return Pair(false,"设备不支持蓝牙,无法使用此功能")
        } else {
            if (bluetoothAdapter.isEnabled) {
                //蓝牙已经开启
                return Pair(true,"")
            } else {
                return Pair(false,"蓝牙未打开,请先打开蓝牙后再重新操作!")
            }
        }
    }

    //申请开启蓝牙
    @SuppressLint("MissingPermission")
    fun enableBluetooth(context: Context): Boolean {
        // Becomes true only once the enable-request activity is launched, not when the user
        // actually turns Bluetooth on; that answer comes back to the activity under request code
        // 7777. A context that is not an Activity throws on the cast, which is caught, so the
        // result is false.
        var isEnableBluetooth = false
        try {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            (context as Activity).startActivityForResult(
                enableBtIntent, 7777
            )
            isEnableBluetooth = true
        } catch (exception: Exception) {

        }
        return isEnableBluetooth
    }

    /**
     * The caller keeps the returned receiver and has to unregister it on the same context.
     */
    fun registerBluetoothReceiver(context: Context): BlueToothReceiver {
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        // An intent matches only if each of its categories is in the filter, so listing this
        // category lets vendor headset events that carry it through.
        filter.addCategory("android.bluetooth.headset.intent.category.companyid.76")
        filter.addAction("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT")
        val bluetoothReceiver = BlueToothReceiver()
        context.registerReceiver(bluetoothReceiver, filter)
        Log.d("BlueToothReceiver", "initView: 注册了蓝牙广播监听")
        return bluetoothReceiver
    }

    @SuppressLint("MissingPermission")
    fun startLeScan(context: Context) {
        val manager = context.getSystemService(BluetoothManager::class.java)
        val scanner = manager.adapter.bluetoothLeScanner

        //扫描设置
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY) // 低延迟扫描
            .setReportDelay(0L) // 结果立即报告
            .build()


        val scanCallback = BtScanCallback(context)
        // Kept so stopLeScan can stop this scan. BtScanCallback itself calls stopLeScan after the
        // first earbud battery reading.
        this@BluetoothHelper.scanCallback = scanCallback
        Log.d("BlueToothReceiver", "开始获取电量")
        scanner.startScan(StatusScanCallback.scanFilters(), settings, scanCallback)
        Log.d("BlueToothReceiver", "开始获取电量执行后")

    }

    @SuppressLint("MissingPermission")
    fun stopLeScan(context: Context) {
        // Does nothing when no scan is stored. Clearing the field makes a second call a no-op.
        scanCallback?.let {
            val manager = context.getSystemService(BluetoothManager::class.java)
            val scanner = manager.adapter.bluetoothLeScanner
            scanner.stopScan(it)
            scanCallback = null
        }
    }

    fun connectProfile(context: Context,onConnected:(()->Unit)? = null) {
        val manager = context.getSystemService(BluetoothManager::class.java)
        val bluetoothAdapter = manager.adapter
        val listener = ProfileServiceListener(context,onConnected)
        // The proxy arrives asynchronously in the listener's onServiceConnected, and each call
        // creates a fresh listener.
        bluetoothAdapter.getProfileProxy(context, listener, BluetoothProfile.HEADSET)
    }

    /**
     * Receives the HEADSET proxy and mirrors its connection state into the helper's fields and
     * BtDeviceStore. It then invokes onConnected after both the connected and the empty outcome.
     */
    class ProfileServiceListener(
        val context: Context,
        val onConnected:(()->Unit)? = null
    ): BluetoothProfile.ServiceListener {

        /**
         * Resets all shared connection state: both helper fields and the isConnected flag of every
         * stored device.
         */
        private val onDisconnected = {
            connectedDevice = null
            headset = null
            BtDeviceStore.devices.forEach { it.isConnected = false }
        }

        /**
         * A null proxy is ignored, so callers can pass headset before it was ever set.
         */
        private fun closeProxy(proxy: BluetoothProfile?) {
            if (proxy == null) return
            context.getSystemService(BluetoothManager::class.java).adapter
                .closeProfileProxy(BluetoothProfile.HEADSET, proxy)
        }

        @SuppressLint("MissingPermission")
        override fun onServiceConnected(profile: Int, bluetoothProfile: BluetoothProfile?) {
            // 确保只在有权限时操作
            if (!XXPermissions.isGranted(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                return
            }

            if (bluetoothProfile != null) {
                // When a different proxy instance arrives, the previously held one is closed, so
                // at most one proxy stays open.
                if (headset !== bluetoothProfile) closeProxy(headset)
                val callback = onConnected
                val devices = bluetoothProfile.connectedDevices
                devices.forEach { device ->
                    val bluetoothDeviceAttr = when (device.type) {
                        BluetoothDevice.DEVICE_TYPE_UNKNOWN, BluetoothDevice.DEVICE_TYPE_CLASSIC -> "传统蓝牙"
                        BluetoothDevice.DEVICE_TYPE_DUAL -> "传统/低功耗双模式蓝牙"
                        BluetoothDevice.DEVICE_TYPE_LE -> "低功耗蓝牙"
                        else -> "未知类型"
                    }

                    LogUtils.i("蓝牙设备名称: ${device.name} 蓝牙设备地址: ${device.address} 设备类型: $bluetoothDeviceAttr")
                }

                // Only the first connected device is tracked; any others appear in the log only.
                val connectedDevice = devices.firstOrNull()
                if (connectedDevice != null) {
                    // 当前有设备连接
                    headset = bluetoothProfile as BluetoothHeadset
                    BluetoothHelper.connectedDevice = connectedDevice
                    // 更新连接状态
                    val storedDevice = BtDeviceStore.devices.find { it.macAddress == connectedDevice.address }
                    storedDevice?.isConnected = true
                    if (storedDevice == null) {
                        val newDevice = BtDeviceInfo.fromBluetoothDevice(connectedDevice).apply {
                            isConnected = true
                        }
                        BtDeviceStore.devices.add(newDevice)
                    }

                } else {
                    // 当前没有设备连接
                    onDisconnected()
                    // With nothing connected, headset has just been cleared, so this new proxy is
                    // closed directly instead of being held.
                    closeProxy(bluetoothProfile)
                }

                // Runs on both branches, but not when the permission is missing or the proxy is
                // null.
                callback?.invoke()
            }

        }

        /**
         * Closes the held proxy and resets the state, then invokes the same callback used for
         * connection. Callers can tell the two cases apart only by reading headset.
         */
        override fun onServiceDisconnected(profile: Int) {
            closeProxy(headset)
            onDisconnected()
            onConnected?.invoke()
        }
    }


}
