package com.jalrotro.richway.sound.view

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drake.brv.BindingAdapter
import audio.AudioListPlayerUtils
import app.base.BaseBindingFragment
import app.kvstore.AppSettings
import app.binding.UmEventReporter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.drake.brv.utils.models
import com.drake.brv.utils.linear
import com.drake.brv.utils.divider
import app.ui.binding.FragmentSoundListBinding
import app.ui2.ToastUtils
import com.drake.net.utils.scope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.permission2.SoundStateHolder
import app.permission2.SoundType
import com.jalrotro.richway.sound.message.MessageFriendSelectDialog
import com.jalrotro.richway.sound.message.MessageRequestDialog
import com.jalrotro.richway.sound.model.MessageQQAllSoundSetting
import com.jalrotro.richway.sound.model.MessageSoundSetting
import com.jalrotro.richway.sound.model.MessageWechatAllSoundSetting
import com.jalrotro.richway.sound.model.SoundModel
import com.jalrotro.richway.ui.dialog.CopyrightDialog
import com.jalrotro.richway.ui.dialog.HighOpinionDialog
import com.jalrotro.richway.ui.dialog.SetSuccessDialog
import com.jalrotro.richway.utils.ModuleSettingModel
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.utils.UmEvent
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageSoundListFragment : BaseBindingFragment<FragmentSoundListBinding>() {
    /**
     * Must come from newInstance: the cast is to a non-null SoundType, so a missing tab_type
     * argument throws on first read instead of yielding null.
     */
    private val tabTypeLazy: SoundType by lazy { arguments?.getSerializable("tab_type") as SoundType }
    /**
     * Falls back to 0 when there are no arguments; typeIdValue() passes this value to the player
     * and dialogs alongside the SoundType's type.
     */
    private val typeIdLazy: Int by lazy { arguments?.getInt("type_id") ?: 0 }
    private val tabNameLazy: String by lazy { arguments?.getString("tabName") ?: "" }
    internal var adapter: BindingAdapter? = null
    internal var skeleton: SkeletonScreen? = null
    /**
     * Starts at 1 and is written only through setPageNum in this class.
     */
    private var pageNum: Int = 1
    /**
     * Adapter index of the row asked to play, or -1 for none; stopPlaying reads it to clear that
     * row's icon.
     */
    private var playingPosition: Int = -1
    /**
     * Adapter index of the row whose play succeeded, or -1; used to clear the old row when a
     * different row starts.
     */
    private var lastPlayingPosition: Int = -1

    override fun initView() {
        observeLifecycle()
        // Every value the player's state flow emits, whatever it is, makes stopPlaying clear the
        // isPlaying flag of the row at playingPosition.
        lifecycleScope.launch {
            AudioListPlayerUtils.getPlayingState().collect {
                stopPlaying()
            }
        }
        val mAdapter = BindingAdapter()
        // Repeated clicks within 1000 ms are ignored by the adapter.
        mAdapter.clickThrottle = 1000L
        mAdapter.addType<SoundModel>(R.layout.item_sound_list)
        mAdapter.onBind {
            when (val model = getModel<SoundModel>()) {
                else -> {
                    // Only the play icon depends on the model: isPlaying true shows the stop
                    // drawable and false shows the play-load drawable, and a rebind through
                    // notifyItemChanged is what updates it.
                    if (model.isPlaying) {
                        itemView.findViewById<AppCompatImageView>(R.id.item_iv_sound_play)
                            .setImageDrawable(itemView.context.getDrawable(R.mipmap.sound_stop))
                    } else {
                        itemView.findViewById<AppCompatImageView>(R.id.item_iv_sound_play)
                            .setImageDrawable(itemView.context.getDrawable(R.mipmap.sound_play_load))
                    }
                }
            }
        }
        mAdapter.onClick(R.id.lay_copyright) {
            CopyrightDialog(requireContext(), getModel<SoundModel>().authorName).showPopupWindow()
        }
        mAdapter.onClick(R.id.item_root) {
            if (AppSettings.instance.isFirstShowToneCopyright) {
                AppSettings.instance.isFirstShowToneCopyright = false
                CopyrightDialog(requireContext(), getModel<SoundModel>().authorName).showPopupWindow()
            }
            val model = getModel<SoundModel>()
            try {
                // Tapping the playing row stops it and resets both positions to -1, so neither
                // stopPlaying nor the restart branch touches a row afterwards.
                if (model.isPlaying) {
                    // 正在播放，停止当前播放
                    playingPosition = -1
                    AudioListPlayerUtils.stopIfPlaying()
                    model.isPlaying = false
                    lastPlayingPosition = -1
                    mAdapter.notifyItemChanged(modelPosition)
                } else {
                    // 未播放，开始播放新音频
                    playingPosition = modelPosition
                    // Before the new row starts, the previously successful row is marked not
                    // playing and redrawn; lastPlayingPosition itself is replaced only if the new
                    // play succeeds.
                    if (lastPlayingPosition != -1) {
                        val lastModel = mAdapter.getModel<Any>(lastPlayingPosition) as SoundModel
                        lastModel.isPlaying = false
                        mAdapter.notifyItemChanged(lastPlayingPosition)
                    }
                    // The callback asks the player whether it is now playing. For example, tapping
                    // row 3 while row 1 played sets playingPosition to 3 and clears row 1. On
                    // success, row 3 gets its flag and lastPlayingPosition becomes 3. On failure,
                    // row 3 keeps the play icon and lastPlayingPosition stays 1.
                    AudioListPlayerUtils.playAt(typeId(), typeIdValue(), model.id) { val success = AudioListPlayerUtils.isPlaying()
                        if (success) {
                            model.isPlaying = true
                            lastPlayingPosition = modelPosition
                        } else {
                            model.isPlaying = false
                        }
                        mAdapter.notifyItemChanged(modelPosition)
                        // The listen event is reported whether or not playback started.
                        trackListenClick(model)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mAdapter.onClick(R.id.tv_setting_btn) {
            val model = getModel<SoundModel>()
            // The click is reported before the dialog opens, so it counts even when no setting is
            // saved.
            UmEventReporter.instance.reportModuleEvent(UmEvent.SET_RINGTONE_CLICK, ModuleSettingModel(model.ringingName, model.id.toString(), "消息提示音", model.vipFlag))
            // Opens the selection dialog for this row and passes the row's holder to
            // SoundPickCallback; the second lambda, when the dialog calls it, clears this sound
            // through cancelRingtone.
            MessageFriendSelectDialog(
                requireContext(),
                typeId(),
                typeIdValue(),
                model,
                SoundPickCallback(this@MessageSoundListFragment, model, this@onClick),
                {
                    cancelRingtone(this@onClick)
                }
            ).showPopupWindow()
        }
        adapter = mAdapter

        val recyclerView = binding.recyclerView
        recyclerView.linear().divider { }
        binding.refreshLayout.setEnableLoadMore(true)
        // Binds a skeleton placeholder over the recycler view using the real adapter, shows it at
        // once and keeps it in the skeleton field.
        skeleton = Skeleton.bind(binding.recyclerView)
            .adapter(mAdapter)
            .load(R.layout.item_charging_list_skeleton)
            .ignoreViewIds(*intArrayOf())
            .show()
        lifecycleScope.launch {
            // Each emission re-runs syncSettingStates against the stored settings, whatever the
            // emitted value is.
            SoundStateHolder.flow.collect {
                syncSettingStates()
            }
        }
    }

    /**
     * Returns early when the adapter is null or its models are not a list; stored JSON that fails
     * to parse counts as an empty list of single settings.
     */
    private fun syncSettingStates() {
        // 同步本地设置状态
        val models = adapter?.models as? List<SoundModel> ?: return

        // 获取全部设置和单独设置数据
        val wxAll = AppSettings.instance.messageWechatAllSetting
        val qqAll = AppSettings.instance.messageQqAllSetting
        val wxSingles: List<MessageSoundSetting> = try {
            Gson().fromJson(AppSettings.instance.messageWechatSetting, object : TypeToken<List<MessageSoundSetting>>() {}.type)
        } catch (e: Exception) {
            ArrayList()
        }
        val qqSingles: List<MessageSoundSetting> = try {
            Gson().fromJson(AppSettings.instance.messageQqSetting, object : TypeToken<List<MessageSoundSetting>>() {}.type)
        } catch (e: Exception) {
            ArrayList()
        }

        try {
            // Only rows in state 2 are checked, and they can only drop to 0. A row whose
            // ringingUrl matches neither all-setting url nor any single entry becomes 0 and is
            // redrawn, while a match in any of the four sources keeps it at 2 with no redraw.
            models.forEachIndexed { i, m ->
                if (m.settingState == 2) {
                    // 检查是否存在对应设置
                    val hasAll = m.ringingUrl == wxAll.url || m.ringingUrl == qqAll.url

                    // 状态更新逻辑
                    if (hasAll) {
                        m.settingState = 2
                    } else if (wxSingles.any { single -> single.url == m.ringingUrl }) {
                        m.settingState = 2
                    } else if (qqSingles.any { single -> single.url == m.ringingUrl }) {
                        m.settingState = 2
                    } else {
                        m.settingState = 0
                        // 通知适配器更新
                        adapter?.notifyItemChanged(i)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun observeLifecycle() {
        // ON_PAUSE stops any preview. ON_DESTROY also stops it and hands the current models to
        // removeSources under the same two keys that playAt uses.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        AudioListPlayerUtils.stopIfPlaying()
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        AudioListPlayerUtils.stopIfPlaying()
                        adapter?.let {
                            AudioListPlayerUtils.removeSources(typeId(), typeIdValue(), it.models as? List<SoundModel> ?: emptyList())
                        }
                    }

                    else -> {}
                }
            }
        })
    }

    override fun loadData() {
        // The error and empty handlers do nothing; every refresh, including the immediate one from
        // refresh(), passes the scope and this refresh layout to loadSoundList.
        binding.refreshLayout.onError { }
            .onEmpty { }
            .onRefresh {
                scope { loadSoundList(this, this@onRefresh) }
            }.refresh()
        // The page view is reported with isExposure false once per loadData call.
        trackPageView(false)
    }

    /**
     * Removes this sound everywhere it is stored: matching all-settings are replaced by default
     * instances, and both single lists are rewritten without entries whose url equals ringingUrl,
     * so an unreadable list is written back as an empty one.
     */
    private fun cancelRingtone(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<SoundModel>()
        val wxAll = AppSettings.instance.messageWechatAllSetting
        if (wxAll.url == model.ringingUrl) {
            AppSettings.instance.messageWechatAllSetting = MessageWechatAllSoundSetting()
        }
        val qqAll = AppSettings.instance.messageQqAllSetting
        if (qqAll.url == model.ringingUrl) {
            AppSettings.instance.messageQqAllSetting = MessageQQAllSoundSetting()
        }
        val wxSingles: List<MessageSoundSetting> = try {
            Gson().fromJson(AppSettings.instance.messageWechatSetting, object : TypeToken<List<MessageSoundSetting>>() {}.type)
        } catch (e: Exception) {
            ArrayList()
        }
        AppSettings.instance.messageWechatSetting = Gson().toJson(wxSingles.filter { single -> single.url != model.ringingUrl })
        val qqSingles: List<MessageSoundSetting> = try {
            Gson().fromJson(AppSettings.instance.messageQqSetting, object : TypeToken<List<MessageSoundSetting>>() {}.type)
        } catch (e: Exception) {
            ArrayList()
        }
        AppSettings.instance.messageQqSetting = Gson().toJson(qqSingles.filter { single -> single.url != model.ringingUrl })
        // The state is set to 0 at once, but the row is redrawn after 100 ms, using the holder's
        // position at that moment rather than at the time of the cancel.
        model.settingState = 0
        lifecycleScope.launch {
            delay(100)
            holder.adapter.notifyItemChanged(holder.modelPosition)
        }
    }

    // 停止当前播放
    private fun stopPlaying() {
        try {
            // Clears only the row flag and leaves playingPosition unchanged; a stale index or a
            // missing row is absorbed by the try block or the null check.
            if (playingPosition == -1) {
                return
            }
            val model = binding.recyclerView.models?.get(playingPosition) as? SoundModel
            if (model != null) {
                model.isPlaying = false
                binding.recyclerView.adapter?.notifyItemChanged(playingPosition)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps the setting work in a task; when the permission guide is needed, the task runs only
     * from the dialog's callback, otherwise it runs at once.
     */
    private fun requestSetRingtone(itemViewHolder: BindingAdapter.BindingViewHolder, appType: Int, settingType: Int, isAll: Boolean, titles: List<String>, ids: List<String>, onSettingFinish: () -> Unit) {
        val model = itemViewHolder.getModel<SoundModel>()
        val settingSaveAndDownTask: () -> Unit = {
            SoundSettingApplyTask(appType, model, titles, isAll, settingType, ids, this, itemViewHolder, onSettingFinish).invoke()
        }

        if (MessageRequestDialog.needsPermissionGuide(requireContext())) {
            MessageRequestDialog(requireActivity()) { settingSaveAndDownTask() }.showPopupWindow()
        } else {
            settingSaveAndDownTask()
        }
    }

    internal fun showSetSuccess(model: SoundModel) {
        UmEventReporter.instance.reportModuleEvent(UmEvent.SET_RINGTONE_SUCCESS, ModuleSettingModel(model.ringingName, model.id.toString(), "消息提示音", model.vipFlag))
        // The flag is read but not changed here, so the success dialog rather than the toast shows
        // for as long as isFirstSetWallpaper stays true.
        if (AppSettings.instance.isFirstSetWallpaper) {
            SetSuccessDialog(requireContext()).showPopupWindow()
        } else {
            ToastUtils.showActivityResToast(requireActivity(), R.string.set_success, R.drawable.collect_toast_icon)
        }
        HighOpinionDialog.incrementShowCount()
    }


    companion object {
        /**
         * These argument keys must match the ones the lazy fields read.
         */
        fun newInstance(tabType: SoundType, typeId: Int, tabName: String): MessageSoundListFragment {
            return MessageSoundListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("tab_type", tabType)
                    putInt("type_id", typeId)
                    putString("tabName", tabName)
                }
            }
        }
    }

    /**
     * The SoundType's type code, which is distinct from typeIdValue(), the type_id argument.
     */
    private fun typeId(): Int {
        return tabTypeCode().type
    }

    private fun tabTypeCode(): SoundType {
        return tabTypeLazy
    }
    private fun tabName(): String {
        return tabNameLazy
    }

    private fun typeIdValue(): Int {
        return typeIdLazy
    }

    internal fun trackPageView(isExposure: Boolean) {
        UmEventReporter.instance.reportPageView(PageViewModel("消息提示音", tabName(), "", isExposure))
    }

    private fun trackListenClick(model: SoundModel) {
        UmEventReporter.instance.reportPageView(
            PageViewModel(
                "消息提示音试听",
                tabName(),
                "",
                moduleTitle = model.ringingName,
                moduleId = model.id.toString(),
                isVip = model.vipFlag,
            ),
        )
    }

    // The names the helper classes of this screen call these members by.
    internal val tabTypeCode: Int get() = typeId()
    /**
     * These forwarders keep the names that other code calls: tabTypeCode and getTabTypeCodeOf
     * return the SoundType's type, while typeId and getTypeIdOf return the type_id argument.
     */
    internal val typeId: Int get() = typeIdValue()
    internal fun getTabTypeCodeOf(): Int = typeId()
    internal fun getTypeIdOf(): Int = typeIdValue()
    internal fun setPageNum(pages: Int) { pageNum = pages }
    internal fun syncSettingStatesOf() = syncSettingStates()
    internal fun stopPlayingOf() = stopPlaying()
    /**
     * Lets other code set which row counts as last played; the row-tap branch clears that row
     * before a new play starts.
     */
    internal fun setLastPlayingPosition(position: Int) { lastPlayingPosition = position }
    internal fun trackListenClickOf(model: SoundModel) = trackListenClick(model)
    internal fun cancelRingtoneOf(holder: BindingAdapter.BindingViewHolder) = cancelRingtone(holder)
    internal fun requestSetRingtoneOf(holder: BindingAdapter.BindingViewHolder, appType: Int, settingType: Int, isAll: Boolean, titles: List<String>, ids: List<String>, onSettingFinish: () -> Unit) =
        requestSetRingtone(holder, appType, settingType, isAll, titles, ids, onSettingFinish)
}
