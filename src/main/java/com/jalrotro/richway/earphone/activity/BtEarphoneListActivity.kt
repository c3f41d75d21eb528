/*
 * Shows the stored Bluetooth earphone's connection state above a tabbed list of earphone
 * categories loaded from the server. initView wires the clicks, draws the device view and starts
 * the Bluetooth profile connection, then sets up and triggers the first category load. A refresh
 * builds the tab titles, the indicator and one EarphoneListFragment per category. The companion
 * holds static LiveData streams that any code can post to. Observers added in onCreate pass
 * collect, use and use-count events to every fragment and turn status events into a device
 * refresh; onDestroy removes them.
 */
package com.jalrotro.richway.earphone.activity

import ui.adapter.ActivityPagerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.device.BluetoothHelper
import app.device.BtDeviceStore
import com.blankj.utilcode.util.LogUtils
import com.drake.net.Post
import com.drake.net.utils.scope
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.earphone.bean.BtDeviceInfo
import com.jalrotro.richway.earphone.bean.UpdateCollectStatusEvent
import com.jalrotro.richway.earphone.bean.UpdateStatusEvent
import com.jalrotro.richway.earphone.bean.UpdateUseCountStatusEvent
import com.jalrotro.richway.earphone.bean.UpdateUseStatusEvent
import com.jalrotro.richway.earphone.dialog.BtDeviceInfoCheckDialog
import com.jalrotro.richway.earphone.dialog.BtDeviceInfoDialog
import com.jalrotro.richway.earphone.dialog.BtDeviceInfoPermissionDialog
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperTypeModel
import com.jalrotro.richway.wallpaper.PermissionDialog
import com.xcs.ttwallpaper.R
import app.ui.binding.BtEarphoneListBinding
import earphone.list.EarphoneListFragment
import app.ui.widget.attachToViewPager
import kotlinx.coroutines.delay
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.kvstore.AppSettings

class BtEarphoneListActivity : BaseActivity<BtEarphoneListBinding>() {

    /**
     * Starts from the saved device with isConnected forced to false, so the view reads as
     * unconnected until refreshDeviceInfo finds that device's MAC in BtDeviceStore.
     */
    var deviceInfo: BtDeviceInfo? = AppSettings.currentBtDeviceInfo?.apply {
        this.isConnected = false
    }

    var deviceDialog: BtDeviceInfoDialog? = null

    private var titles: List<String> = emptyList()
    /**
     * Gives the title of the page on screen, or an empty string before any titles have loaded. For
     * example, titles ["A","B"] with currentItem 1 gives "B".
     */
    val currentTitle: String
        get() = binding.vpContent.currentItem.let {
            if (titles.isNotEmpty()) {
                titles[it]
            } else {
                ""
            }
        }

    /**
     * Assigned only after a refresh returns at least one category. Until then, reading it throws,
     * which is why the event observers wrap their loops in runCatching.
     */
    lateinit var fragmentList: List<EarphoneListFragment>

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(R.id.toolbar)
            .init()

        bindClickListeners()
        registerDeviceCallback()
        initRefreshLayout()
        BluetoothHelper.loadAudioDevices(this)
    }


    /**
     * The event streams live in the companion and outlive any one activity. A fresh observer is
     * handed the last value already posted, as LiveData does.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEvents()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 7777 is handled here, and only when a device dialog has been created.
        if (requestCode == 7777) {
            deviceDialog?.dismissTipAndRefresh()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        removeEventObservers()
    }

    private fun bindClickListeners() = with(binding) {
        ivBack.clickNoRepeat { onBackPressed() }
        clConnectDevice.clickNoRepeat {
            // Choosing a device saves it both globally and locally, then re-runs
            // registerDeviceCallback to redraw the view and reconnect the profile.
            deviceDialog = BtDeviceInfoDialog(
                this@BtEarphoneListActivity,
                itemClickAction = { selected ->
                    AppSettings.currentBtDeviceInfo = selected
                    deviceInfo = selected
                    registerDeviceCallback()
                }
            )
            // Pre-selects the saved device's MAC, or an empty string when none is saved.
            deviceDialog?.selectMacAddress(AppSettings.currentBtDeviceInfo?.macAddress ?: "")
            deviceDialog?.showPopupWindow()
        }
        tvConnectCheck.clickNoRepeat {
            BtDeviceInfoCheckDialog(this@BtEarphoneListActivity).showPopupWindow()
        }
        llSetting.clickNoRepeat {
            PermissionDialog(
                this@BtEarphoneListActivity,
                4
            ) {
                BtDeviceInfoPermissionDialog(this@BtEarphoneListActivity).showPopupWindow()
            }.showPopupWindow()
        }
    }

    /**
     * Draws the view from the current deviceInfo at once. The profile callback then re-reads
     * BtDeviceStore through refreshDeviceInfo.
     */
    private fun registerDeviceCallback() {
        updateDeviceView()
        BluetoothHelper.connectProfile(this) {
            refreshDeviceInfo()
        }
    }


    private fun initRefreshLayout() {
        // Only defines the loading work; the showLoading call at the end of this chain starts the
        // first load.
        binding.stateLayout.onRefresh {
            scope {
                delay(500)

                // Load the wallpaper types of type 7
                val response = Post<List<WallpaperTypeModel>>("WallpaperType/getAllByType") {
                    addCommonBody("type" to 7)
                }.await()
                // An empty response leaves the titles, tabs, pager and fragmentList as they were.
                if (response.isNotEmpty()) {
                    titles = response.map { listModel -> listModel.name }

                    val commonNavigator = CommonNavigator(this@BtEarphoneListActivity)
                    commonNavigator.isSkimOver = true
                    commonNavigator.isReselectWhenLayout = false
                    commonNavigator.adapter = object : CommonNavigatorAdapter() {

                        override fun getCount(): Int = titles.size

                        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                            val titleView = CollectTitleView(context)
                            titleView.text = this@BtEarphoneListActivity.titles[index]
                            // Tapping a tab moves the pager to that index;
                            // magicIndicator.attachToViewPager keeps the tabs in step when the
                            // user swipes.
                            titleView.setOnClickListener { binding.vpContent.currentItem = index }
                            return titleView
                        }

                        // No indicator is drawn; CollectTitleView marks the selected tab with its
                        // own background and bold text.
                        override fun getIndicator(context: Context): IPagerIndicator? = null
                    }

                    binding.apply {

                        magicIndicator.navigator = commonNavigator
                        magicIndicator.attachToViewPager(vpContent)

                        // 绑定 Fragment 到 ViewPager
                        fragmentList = response.mapIndexed { index, model ->
                            EarphoneListFragment.newInstance(index, model.id)
                        }
                        vpContent.adapter = ActivityPagerAdapter(this@BtEarphoneListActivity, fragmentList)
                        // Keeps every other page alive off screen. For example, 5 categories give
                        // a limit of 4.
                        vpContent.offscreenPageLimit = fragmentList.size - 1
                    }
                }
            }
        }.showLoading()
    }

    // ---------- 更新设备信息视图 ----------
    private fun updateDeviceView() {
        val device = deviceInfo
        // A null deviceInfo counts as unconnected.
        if (device?.isConnected == true) {
            binding.llStatusConnect.visibility = View.VISIBLE
            binding.llStatusUnConnect.visibility = View.GONE
            binding.tvConnectCheck.visibility = View.GONE
        } else {
            binding.llStatusUnConnect.visibility = View.VISIBLE
            binding.llStatusConnect.visibility = View.GONE
            binding.tvConnectCheck.visibility = View.VISIBLE
        }
        binding.tvDeviceName.text = deviceInfo?.showName ?: ""
    }

    // ---------- 事件监听 ----------
    private fun observeEvents() {
        // runCatching also swallows any exception thrown inside a fragment's handler, so the
        // remaining fragments in the loop are skipped silently.
        collectEvents.observe(this) { e ->
            runCatching {
                fragmentList.forEach {
                    it.onCollectStatusChanged(e)
                }
            }
        }
        useEvents.observe(this) { e ->
            runCatching {
                fragmentList.forEach {
                    it.onUseStatusChanged(e)
                }
            }
        }
        // Status events do not reach the fragments; they only make the activity re-match its
        // device.
        statusEvents.observe(this) { e ->
            onStatusEvent(e)
        }
        useCountEvents.observe(this) { e ->
            runCatching {
                fragmentList.forEach {
                    it.onUseCountChanged(e)
                }
            }
        }
    }

    private fun removeEventObservers() {
        // Removes only the observers owned by this activity; other observers of these shared
        // streams stay.
        arrayOf(collectEvents, useEvents, statusEvents, useCountEvents)
            .forEach { it.removeObservers(this) }
    }

    fun refreshDeviceInfo() {
        val infos = BtDeviceStore.devices
        LogUtils.i("BlueToothReceiver 准备更新数据")
        if (infos.isNotEmpty()) {
            LogUtils.i("BlueToothReceiver 设备列表不为空")
            // Matches on MAC address. When deviceInfo is null, the lookup compares against an
            // empty string.
            val matchedDevice = infos.find { it.macAddress == (deviceInfo?.macAddress ?: "") }
            if (matchedDevice != null) {
                LogUtils.i("BlueToothReceiver 更新数据: $matchedDevice")
                // Keeps a copy of the store's entry rather than the entry itself. When nothing
                // matches, deviceInfo and the view stay as they were.
                deviceInfo = matchedDevice.copy()
                updateDeviceView()
            }
        }
    }

    fun onStatusEvent(updateStatusEvent: UpdateStatusEvent) {
        refreshDeviceInfo()
    }

    override fun onResume() {
        super.onResume()
        // Runs whatever callback was stored, then resets it to a no-op so it fires on this one
        // resume only.
        onResumeCallback()
        onResumeCallback = {}
        // Refreshes the device list if the dialog has been created.
        deviceDialog?.refreshListData()
    }

    companion object {
        var onResumeCallback: () -> Unit = {}
        val collectEvents = MutableLiveData<UpdateCollectStatusEvent>()
        val useEvents = MutableLiveData<UpdateUseStatusEvent>()
        val statusEvents = MutableLiveData<UpdateStatusEvent>()
        val useCountEvents = MutableLiveData<UpdateUseCountStatusEvent>()
    }

    inner class CollectTitleView(context: Context?) : SimplePagerTitleView(context) {
        init {
            // Converts dp to pixels with the system display metrics. At a density of 3, 78 dp
            // gives 234 px and 30 dp gives 90 px.
            width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                78f,
                Resources.getSystem().displayMetrics
            ).toInt()

            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                30f,
                Resources.getSystem().displayMetrics
            ).toInt()

            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            // Clears the selected background by passing resource id 0.
            setTextColor(resources.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false
            setBackgroundResource(0)
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(resources.getColor(com.alex.gromore.R.color.black))
            paint.isFakeBoldText = true
            setBackgroundResource(R.drawable.bg_wallpaper_title)
        }
    }
}

// Ignores clicks that come within 400 ms of the last accepted click on this view
private inline fun <T : View> T.clickNoRepeat(crossinline action: (view: View) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // The view's tag holds the time of the last accepted click. A tag that is not a Long
        // counts as 0, so that click passes and the tag is overwritten. For example, an accepted
        // click at 1000 ms blocks a click at 1300 ms (a gap of 300), but one at 1401 ms passes.
        val lastClickTime = tag as? Long
        if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
            tag = currentTimeMillis
            action(it)
        }
    }
}
