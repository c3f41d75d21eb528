/*
 * Shows one paged list of sounds for a single SoundType tab and category id, and lets the user
 * preview a sound or set it as the active sound of that type. Pages come from the
 * "ringing/getData" endpoint through the refresh layout, and each page is handed to
 * AudioListPlayerUtils as playable sources. Row state lives in the SoundModel objects (isPlaying,
 * settingState), and the fragment keeps the adapter positions of the playing row and the set row.
 * The chosen sound per type is stored as a JSON list in AppSettings and broadcast through
 * SoundStateHolder, so other lists of the same type can clear their own marker.
 */
package com.jalrotro.richway.sound.view

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import audio.AudioListPlayerUtils
import app.base.BaseBindingFragment
import app.ui.RingtoneItemBinder
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.net.Post
import com.drake.net.utils.scope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.sound.call.CallRequestDialog
import com.jalrotro.richway.sound.call.CallSoundActivity
import com.jalrotro.richway.sound.charge.ChargingRequestDialog
import com.jalrotro.richway.sound.charge.ChargingSoundActivity
import com.jalrotro.richway.sound.model.SoundListModel
import com.jalrotro.richway.sound.model.SoundModel
import com.jalrotro.richway.sound.model.SoundSetting
import com.jalrotro.richway.ui.dialog.CopyrightDialog
import com.jalrotro.richway.ui.dialog.HighOpinionDialog
import com.jalrotro.richway.ui.dialog.SetSuccessDialog
import com.jalrotro.richway.utils.ModuleSettingModel
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.utils.UmEvent
import com.xcs.ttwallpaper.R
import app.ui.binding.FragmentSoundListBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.kvstore.AppSettings
import app.binding.UmEventReporter
import app.permission2.SoundStateHolder
import app.permission2.SoundType
import app.ui2.ToastUtils
import app.material.MaterialUnlocker

class SoundListFragment : BaseBindingFragment<FragmentSoundListBinding>() {

    /**
     * Requires arguments built by newInstance: if "tab_type" is missing, the null result fails the
     * non-null cast on first access.
     */
    private val tabType by lazy {
        arguments?.getSerializable("tab_type") as SoundType
    }
    private var adapter: BindingAdapter? = null
    /**
     * Falls back to 0 when there are no arguments; this id keys both the player sources and the
     * SoundStateHolder broadcast.
     */
    private val typeId by lazy {
        arguments?.getInt("type_id") ?: 0
    }
    private val tabName by lazy {
        arguments?.getString("tabName") ?: ""
    }

    /**
     * Created in initView and hidden once the first page response arrives in loadData.
     */
    private var skeleton: com.ethanhua.skeleton.SkeletonScreen? = null
    private var page = 1
    /**
     * Adapter position of the row last asked to play; stopPlaying uses it to clear that row when
     * playback ends.
     */
    private var playingPosition = -1
    /**
     * Set only from the playAt callback, so it names the row that actually started playing; a new
     * play request clears that row first.
     */
    private var lastPlayPosition = -1
    /**
     * Absolute adapter position of the row marked as set (settingState 1), or -1 when this list
     * has none.
     */
    private var settingPosition = -1
    private var clickPosition = -1

    companion object {
        fun newInstance(tabType: SoundType, typeId: Int, tabName: String): SoundListFragment {
            val fragment = SoundListFragment()
            val args = Bundle().apply {
                putSerializable("tab_type", tabType)
                putInt("type_id", typeId)
                putString("tabName", tabName)
            }
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Subscribes to the player's playing state before the adapter exists, so a later false clears
     * the playing row's flag through stopPlaying.
     */
    override fun initView() {
        registerLifecycle()
        lifecycleScope.launch {
            AudioListPlayerUtils.getPlayingState().collect { playing ->
                if (playing.not()) {
                    stopPlaying()
                }
            }
        }
        adapter = BindingAdapter().apply {
            // One-second click throttle stops rapid taps from starting overlapping play or set
            // requests.
            clickThrottle = 1000L
            addType<SoundModel>(R.layout.item_sound_list)
            onBind {
                RingtoneItemBinder.bindRingtoneItem(this)
            }
            onClick(R.id.lay_copyright) {
                val m = getModel<SoundModel>()
                CopyrightDialog(requireContext(), m.authorName).showPopupWindow()
            }
            onClick(R.id.item_root) {
                val m = getModel<SoundModel>()
                val settings = AppSettings.instance
                if (settings.isFirstShowToneCopyright) {
                    settings.isFirstShowToneCopyright = false
                    CopyrightDialog(
                        requireContext(), getModel<SoundModel>().authorName
                    ).showPopupWindow()
                }
                if (m.isPlaying) {
                    playingPosition = -1
                    AudioListPlayerUtils.stopIfPlaying()
                    m.isPlaying = false
                    lastPlayPosition = -1
                    notifyItemChanged(modelPosition)
                } else {
                    // Only one row shows as playing: the previous one is reset before the new
                    // request goes out.
                    if (lastPlayPosition != -1) {
                        this@apply.getModel<SoundModel>(lastPlayPosition).run {
                            isPlaying = false
                        }
                        notifyItemChanged(lastPlayPosition)
                    }
                    playingPosition = modelPosition
                    AudioListPlayerUtils.playAt(settingType, typeId, m.id) {
                        lastPlayPosition = modelPosition
                        m.isPlaying = true
                        notifyItemChanged(modelPosition)
                        reportTrial(m)
                    }
                }

            }
            // A row whose settingState is 1 is unset on tap. Otherwise a click event is reported
            // and the material must be unlocked before toggleSetting runs.
            onClick(R.id.tv_setting_btn) {
                clickPosition = modelPosition
                val m = getModel<SoundModel>()
                if (m.settingState == 1) {
                    removeSetting(this)
                } else {
                    UmEventReporter.reportModuleEvent(
                        UmEvent.SET_RINGTONE_CLICK,
                        ModuleSettingModel(
                            m.ringingName,
                            m.id.toString(),
                            when (tabType) {
                                SoundType.CHARGE -> "充电提示音"
                                SoundType.OUTAGE -> "断电提示音"
                                SoundType.CALL -> "来电铃声"
                                else -> ""
                            },
                            m.vipFlag
                        )
                    )
                    // Material type codes are 10, 11 and 12 for the three tab types; any other
                    // type passes -1.
                    val materialType = when (tabType) {
                        SoundType.CHARGE -> 10
                        SoundType.OUTAGE -> 11
                        SoundType.CALL -> 12
                        else -> -1
                    }
                    MaterialUnlocker.openMaterial(
                        requireActivity(), m.id.toString(), m.ringingName, m.vipFlag, materialType, false
                    ) {
                        toggleSetting(this@onClick)
                    }

                }
            }
        }

        binding.recyclerView.linear().divider {
            endVisible = true
            setDivider(10, true)
        }
        binding.refreshLayout.run {
            setEnableLoadMore(true)
        }
        // The skeleton wraps the recycler view with the real adapter and shows placeholder rows
        // until the first response.
        skeleton = com.ethanhua.skeleton.Skeleton.bind(binding.recyclerView).adapter(adapter).load(R.layout.item_charging_list_skeleton).ignoreViewIds().show()

        lifecycleScope.launch {
            // Each emission is a one-entry map of sound type to the typeId of the list that set
            // it. Example: a call list with typeId 5 emits {callType: 5}. A call list with typeId
            // 3 clears its marked row, while the list with typeId 5 ignores its own emission.
            SoundStateHolder.flow.collect {
                // Another list of the same sound type was set: clear this list's marker
                try {
                    // An empty map makes first() throw. With no marked row, settingPosition is -1
                    // and get throws too. The catch below absorbs both.
                    val entry = it.entries.first()
                    val type = entry.key
                    val id = entry.value
                    if (type == settingType && id != typeId) {
                        adapter?.let { adapter ->
                            val model = (adapter.models as? List<SoundModel>)?.get(settingPosition)
                            model?.settingState = 0
                            adapter.notifyItemChanged(settingPosition)
                            settingPosition = -1
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    override fun loadData() {
        binding.refreshLayout.apply {
            // The same callback serves the first load, pull-to-refresh and load-more; layout.index
            // is the page number being requested, with 30 records per page.
            onRefresh {
                val layout = this
                layout.scope {
                    val result = Post<SoundListModel>("ringing/getData") {
                        addCommonBody(
                            "ringingType" to settingType,
                            "typeId" to typeId,
                            "size" to 30,
                            "current" to layout.index
                        )
                    }.await()
                    // Hiding the skeleton here means it stays up until a response arrives,
                    // including when the request fails.
                    skeleton?.hide()
                    page = result.pages
                    result.records?.let {
                        try {
                            val settingList = loadSettingList()
                            // Only the first stored setting of this type is matched. Its url is
                            // looked up among this page's records to restore the set marker.
                            settingList.firstOrNull {
                                it.type == settingType
                            }?.also { alarmSetting ->
                                // types 相同但 url 不同的情况下，取第一个设置的
                                val position = it.indexOfFirst { it.ringingUrl == alarmSetting.url }
                                if (position != -1) {
                                    it[position].settingState = 1
                                    // Turns the position within the page into an adapter position.
                                    // Example: index 2 with a match at position 5 gives 5 + 1 * 30
                                    // = 35.
                                    settingPosition = position + (layout.index - 1) * 30
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        layout.run {
                            // 刷新/首次加载时停止试听播放
                            if (index == 1) {
                                AudioListPlayerUtils.stopIfPlaying()
                            }
                            if (index > 1) {
                                // 加载更多
                                reportPageView(true)
                            }
                            // More pages are offered while index < pages. Example: with pages 3,
                            // index 2 allows another load and index 3 ends it.
                            addData(it) {
                                index < result.pages
                            }
                        }
                        // The player receives each page's records under this type and typeId, so
                        // its queue follows the adapter.
                        AudioListPlayerUtils.addSources(settingType, typeId, it)
                    }
                }
            }
            // With no records at all, the empty state view is hidden instead of shown.
            onEmpty {
                (this as ViewGroup).visibility = View.GONE
            }
            onError {
                (this as? ViewGroup)?.let { view ->
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    // The error view is pulled up by 242 dp through a negative top margin,
                    // measured with the system display metrics.
                    params.topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, -242f, Resources.getSystem().displayMetrics
                    ).toInt()
                    view.layoutParams = params
                }
            }
        }.refresh()
        // Reported once per loadData call; load-more pages report separately with isLoadMore true.
        reportPageView(false)
    }

    /**
     * The numeric type sent to the server, the player and the stored settings.
     */
    private val settingType
        get() = tabType.type

    private fun registerLifecycle() {
        // Pausing stops any preview, so audio does not keep playing while the fragment is hidden.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    AudioListPlayerUtils.stopIfPlaying()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    AudioListPlayerUtils.stopIfPlaying()
                    // Removes the adapter's current models from the player for this type and
                    // typeId; if the adapter was never created, only playback is stopped.
                    val adapter = adapter ?: return@LifecycleEventObserver
                    AudioListPlayerUtils.removeSources(
                        settingType, typeId, adapter.models as? List<SoundModel> ?: emptyList()
                    )
                }
                else -> {}
            }
        })

    }

    /**
     * Clears the row marker and rewrites the stored list without any entry of this type. The order
     * flag is reset for charge and call tabs; other types change only the list.
     */
    private fun removeSetting(holder: BindingAdapter.BindingViewHolder) {
        val m = holder.getModel<SoundModel>()
        val list = loadSettingList()
        m.settingState = 0
        holder.adapter.notifyItemChanged(holder.modelPosition)
        // filter returns a new list, so the JSON written is the list with this type removed.
        list.filter { it.type != settingType }.also {
            val settings = AppSettings.instance
            settings.soundSettingData = Gson().toJson(it)
            when (tabType) {
                SoundType.CHARGE -> settings.setOrderChargeTone = 0
                SoundType.CALL -> settings.setOrderCallTone = 0
                else -> {}
            }

        }
    }

    /**
     * Both catches return an empty mutable list, so a missing or malformed stored string reads as
     * no settings and callers can add to the result.
     */
    private fun loadSettingList(): MutableList<SoundSetting> {
        val lst = AppSettings.instance.soundSettingData
        return try {
            val list: List<SoundSetting> = try {
                Gson().fromJson(lst, object : TypeToken<List<SoundSetting>>() {}.type)
            } catch (e: Exception) {
                arrayListOf()
            }
            list.toMutableList()
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }
    }

    /**
     * Builds the set action, then runs it at once or only after the matching permission dialog
     * reports success.
     */
    private fun toggleSetting(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<SoundModel>()
        val settingList = loadSettingList()
        // Clears the previously set row, marks this one, and replaces the url of this type's
        // stored entry or adds a new entry. It then persists the JSON, sets the order flag,
        // broadcasts the change and reports success.
        val action = {
            if (settingPosition != -1) {
                // Only this list's previous marker is cleared here; lists of the same type with
                // another typeId clear theirs from the broadcast.
                holder.adapter.getModel<SoundModel>(settingPosition).run {
                    settingState = 0
                }
                holder.adapter.notifyItemChanged(settingPosition)
            }
            settingPosition = holder.modelPosition
            model.settingState = 1
            holder.adapter.notifyItemChanged(holder.modelPosition)
            settingList.firstOrNull { it.type == settingType }?.also {
                it.url = model.ringingUrl
            } ?: settingList.add(SoundSetting(type = settingType, url = model.ringingUrl))

            val settings = AppSettings.instance
            settings.soundSettingData = Gson().toJson(settingList)
            when (tabType) {
                SoundType.CHARGE -> settings.setOrderChargeTone = 1
                SoundType.CALL -> settings.setOrderCallTone = 1
                else -> {}
            }
            lifecycleScope.launch {
                // Emitted before the 300 ms delay, so the other lists update before the success
                // dialog or toast appears.
                SoundStateHolder.flow.emit(mapOf(settingType to typeId))
                delay(300)
                reportSetSuccess(model)
            }
        }
        // Charge and outage share one permission check and call uses another. For any other type
        // the setting is never applied.
        when (tabType) {
            SoundType.CHARGE, SoundType.OUTAGE -> {
                if (ChargingRequestDialog.needsPermission(requireContext())) {
                    ChargingRequestDialog(requireActivity()) {
                        if (it) {
                            action()
                        }
                    }.showPopupWindow()
                    // Returning here leaves the action to the dialog callback, which runs it only
                    // when given true.
                    return
                }
            }
            SoundType.CALL -> {
                if (CallRequestDialog.needsRequest(requireContext())) {
                    CallRequestDialog(requireActivity()) {
                        if (it) {
                            action()
                        }
                    }.showPopupWindow()
                    return
                }
            }
            else -> {
                return
            }
        }
        action()

    }

    /**
     * Clears the flag on the row that was playing. Missing models or a stale position throw, and
     * the exception is only printed.
     */
    private fun stopPlaying() {
        try {
            if (playingPosition == -1) return
            (binding.recyclerView.models?.get(playingPosition) as? SoundModel)?.let {
                it.isPlaying = false
                binding.recyclerView.adapter?.notifyItemChanged(playingPosition)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The page title comes from the host activity type, not from tabType, so it is empty in any
     * other host.
     */
    private val tabLabel
        get() = when (context) {
            is CallSoundActivity -> "来电铃声"
            is ChargingSoundActivity -> "充电提示音"
            else -> ""
        }

    /**
     * The SetSuccessDialog is shown while isFirstSetWallpaper is set, otherwise a toast. Each
     * success also adds to HighOpinionDialog's show count.
     */
    private fun reportSetSuccess(model: SoundModel) {

        val type = when (tabType) {
            SoundType.CHARGE -> "充电提示音"
            SoundType.OUTAGE -> "断电提示音"
            SoundType.CALL -> "来电铃声"
            else -> ""
        }
        UmEventReporter.reportModuleEvent(
            UmEvent.SET_RINGTONE_SUCCESS,
            ModuleSettingModel(model.ringingName, model.id.toString(), type, model.vipFlag)
        )
        if (AppSettings.instance.isFirstSetWallpaper) {
            SetSuccessDialog(requireContext()).showPopupWindow()
        } else {
            ToastUtils.showActivityResToast(
                requireActivity(),
                R.string.set_success,
                R.drawable.collect_toast_icon
            )
        }
        HighOpinionDialog.incrementShowCount()

    }

    /**
     * The call tab sends an empty main category here, since only charge and outage are mapped.
     */
    private fun reportPageView(isLoadMore: Boolean) {
        val pageName = tabLabel
        val tabParent = when (tabType) {
            SoundType.CHARGE -> "充电提示音"
            SoundType.OUTAGE -> "断电提示音"
            else -> ""
        }
        UmEventReporter.reportPageView(
            PageViewModel(
                pageTitle = pageName,
                pageSubcategory = tabName,
                pageMaincategory = tabParent,
                isPageLoad = isLoadMore
            )
        )
    }

    /**
     * Sent from the playAt callback, so each preview that reaches it is reported as a trial page
     * view with the sound's name, id and vip flag.
     */
    private fun reportTrial(it: SoundModel) {
        val pageName = tabLabel + "试听"
        val tabParent = when (tabType) {
            SoundType.CHARGE -> "充电提示音"
            SoundType.OUTAGE -> "断电提示音"
            else -> ""
        }
        UmEventReporter.reportPageView(
            PageViewModel(
                pageTitle = pageName,
                pageSubcategory = tabName,
                pageMaincategory = tabParent,
                moduleTitle = it.ringingName,
                moduleId = it.id.toString(),
                isVip = it.vipFlag
            )
        )
    }

}
