package com.jalrotro.richway.earphone

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.PowerManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device.BluetoothHelper
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.jalrotro.richway.earphone.activity.BtEarphoneDetailActivity
import com.jalrotro.richway.earphone.activity.BtEarphoneGuideActivity
import com.jalrotro.richway.earphone.activity.BtEarphoneListActivity
import com.jalrotro.richway.earphone.bean.BtDeviceInfo
import com.jalrotro.richway.manager.GlobalService
import com.jalrotro.richway.mine.collect.MyCollectActivity
import com.jalrotro.richway.net.latest.model.EarphoneAnimInfoModel
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowSettings

/** The lists under [view]. */
internal fun lists(view: View): List<RecyclerView> = when (view) {
    is ViewGroup -> listOfNotNull(view as? RecyclerView) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
    else -> emptyList()
}

/** The next screen that [from] (or the app) started, once there is one. */
internal fun started(from: Activity): Intent {
    var intent: Intent? = null
    StandIn.waitFor("a started screen") {
        intent = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        intent != null
    }
    return intent!!
}

/** The earphone list and detail, the device dialog, and the pop-up when earphones connect. */
@RunWith(StandInRunner::class)
class EarphoneTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
        AppSettings.hasEnterEarPhoneGuidePage = true
    }

    /** The user allowed what the earphone screens ask for (auto-start, confirmed in an earlier set-up, included). */
    private fun grantAll() {
        AppSettings.selfStartPermission = true
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    /** Bonded earphones named [name]: an audio device that also advertises over BLE. */
    private fun earphones(name: String): BluetoothDevice {
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        val shadow = shadowOf(device) as ShadowBluetoothDevice
        shadow.setName(name)
        shadow.setType(BluetoothDevice.DEVICE_TYPE_DUAL)
        shadow.setBluetoothClass(BluetoothClass(BluetoothClass.Service.AUDIO or BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES))
        shadowOf(adapter).setBondedDevices(setOf(device))
        return device
    }

    /** Shows the window of [view] as the window manager does on a device, which Robolectric leaves hidden. */
    private fun shown(view: View) {
        (view.parent as android.view.ViewRootImpl).dispatchAppVisibility(true)
    }

    @Test
    fun aListedAnimationIsSetAsThePopUp() {
        grantAll()
        // A start gives the user's free uses of members' materials.
        AppInitializer.fetchUserInfo()
        StandIn.waitFor("the user") { AppSettings.huaWeiFreeNumber > 0 }
        // My collection's earphone tab links to the earphone list when it is empty.
        val collect = Robolectric.buildActivity(MyCollectActivity::class.java,
            MyCollectActivity.createIntent(app, MyCollectActivity.OpenType.TO_MY_EARPHONE)).setup().get()
        BluetoothHelper.openHeadsetPage()
        val intent = started(collect)
        assertEquals(BtEarphoneListActivity::class.java.name, intent.component!!.className)
        val list = Robolectric.buildActivity(BtEarphoneListActivity::class.java, intent).setup().get()
        var rv: RecyclerView? = null
        StandIn.waitFor("the animations") {
            rv = lists(list.window.decorView).firstOrNull { r -> r.adapter is BindingAdapter && r.models.orEmpty().any { it is EarphoneAnimInfoModel } }
            rv != null && rv!!.childCount > 1
        }
        val position = rv!!.models!!.indexOfFirst { it is EarphoneAnimInfoModel && !it.vipFlag }
        val chosen = rv!!.models!![position] as EarphoneAnimInfoModel
        // The user scrolls to the row and taps it where the list draws it: a touch on the window at the centre of what shows of it.
        rv!!.scrollToPosition(position)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val seen = android.graphics.Rect()
        assertTrue("the row shows in the window",
            rv!!.findViewHolderForAdapterPosition(position)!!.itemView.getGlobalVisibleRect(seen) && !seen.isEmpty)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) list.window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, seen.exactCenterX(), seen.exactCenterY(), 0))

        val detail = Robolectric.buildActivity(BtEarphoneDetailActivity::class.java, started(list)).setup().get()
        StandIn.tap("tvAction")
        StandIn.waitFor("the animation in use") { AppSettings.earphoneUserResInfo?.id == chosen.id }
        assertEquals("取消使用", detail.findViewById<TextView>(R.id.tvAction).text.toString())
    }

    @Test
    fun theDeviceDialogListsBondedEarphonesOnlyWithTheBluetoothPermission() {
        val device = earphones("My Buds")
        // The earphones are connected as a headset.
        val headset = Shadow.newInstanceOf(BluetoothHeadset::class.java)
        shadowOf(headset).addConnectedDevice(device)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setProfileProxy(BluetoothProfile.HEADSET, headset)
        val list = Robolectric.buildActivity(BtEarphoneListActivity::class.java).setup().get()
        // No device chosen yet: the not-connected state with its check, no device name.
        assertTrue(StandIn.view("tvConnectCheck") != null && StandIn.view("tvDeviceName") == null)
        StandIn.touch("clConnectDevice")
        StandIn.waitFor("the missing permission") { (StandIn.view("tvAction") as? TextView)?.text == "重新获取" }

        grantAll()
        StandIn.touch("clConnectDevice")
        StandIn.waitFor("the bonded earphones") { (StandIn.view("tvName") as? TextView)?.text == "My Buds" }
        StandIn.tap("itemRoot")
        assertEquals("00:11:22:33:44:55", AppSettings.currentBtDeviceInfo?.macAddress)
        StandIn.waitFor("the connected state") { (StandIn.view("tvDeviceName") as? TextView)?.text == "My Buds" }
        assertTrue(StandIn.view("tvConnectCheck") == null)
        list.finish()
    }

    /** The list's permission row opens the permission help; the first-time guide closes on its back button. */
    @Test
    fun thePermissionRowOpensItsHelpAndTheGuideClosesOnBack() {
        Robolectric.buildActivity(BtEarphoneListActivity::class.java).setup()
        StandIn.touch("llSetting")
        StandIn.waitFor("the permission help") { StandIn.view("recycler_permission") != null }

        val guide = Robolectric.buildActivity(BtEarphoneGuideActivity::class.java).setup().get()
        StandIn.touch("iv_back")
        assertTrue(guide.isFinishing)
    }

    @Test
    fun connectingEarphonesShowThePopUpWithTheAdvertisedBatteries() {
        grantAll()
        val device = earphones("My Buds")
        AppSettings.currentBtDeviceInfo = BtDeviceInfo.fromBluetoothDevice(device)
        AppSettings.earphoneUserResInfo = EarphoneAnimInfoModel(id = 1, name = "Box", url = "", dynamicUrl = "")
        Robolectric.buildService(GlobalService::class.java).create()

        app.sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        StandIn.waitFor("the pop-up") { StandIn.view("tvStatusDName") != null }
        assertEquals("My Buds", (StandIn.view("tvStatusDName") as TextView).text.toString())
        // Robolectric leaves a window added through WindowManager at window visibility GONE, where a device shows it.
        shown(StandIn.view("tvStatusDName")!!.rootView)

        // AirPods Pro advertising: pods at 80% and 60%, case at 10%.
        val data = ByteArray(27).also {
            it[0] = 0x07; it[1] = 0x19; it[2] = 0x01; it[3] = 0x0E; it[4] = 0x20
            it[5] = 0x2B; it[6] = 0x86.toByte(); it[7] = 0x21
        }
        val record = ScanRecord.parseFromBytes(byteArrayOf(30, 0xFF.toByte(), 0x4C, 0x00) + data)
        val scanner = app.getSystemService(BluetoothManager::class.java).adapter.bluetoothLeScanner
        shadowOf(scanner).scanCallbacks.single().onScanResult(0, ScanResult(device, record, -50, 0))
        StandIn.waitFor("the batteries") { (StandIn.view("tvAirpodBoxBat") as? TextView)?.text == "10%" }
        assertEquals("60%", (StandIn.view("tvAirpodLeftBat") as TextView).text.toString())
        assertEquals("80%", (StandIn.view("tvAirpodRightBat") as TextView).text.toString())
        // The batteries show inside the 360x760 dp window; the no-power icons and the earphone animation are hidden.
        val root = StandIn.view("tvStatusDName")!!.rootView
        val screen = app.resources.displayMetrics
        for (id in listOf(R.id.tvAirpodBoxBat, R.id.tvAirpodLeftBat, R.id.tvAirpodRightBat)) {
            val v = root.findViewById<View>(id)
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            assertTrue("${v.resources.getResourceEntryName(id)} shows in the window", v.isShown && v.width > 0 && at[0] >= 0 && at[1] >= 0 &&
                at[0] + v.width <= screen.widthPixels && at[1] + v.height <= screen.heightPixels)
        }
        for (id in listOf(R.id.ivNoPowerBox, R.id.ivNoPowerLeft, R.id.ivNoPowerRight, R.id.iv1, R.id.iv2))
            assertTrue("${root.resources.getResourceEntryName(id)} is hidden", !root.findViewById<View>(id).isShown)
    }
}
