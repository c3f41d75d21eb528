/*
 * Shows the call ringtones for one tab of the call-show detail screen, and plays and saves the
 * ringtone the user picks. Rows come from a POST request, and each record is also added to a list
 * player under its id. One tab also gets two fixed header entries: a background-music entry (type
 * 0) and the system ringtone (type 1). applyRing and stopSelectedItem share selectedIndex and act
 * by model type: type 0 toggles the activity's mute, type 1 drives the system Ringtone, and other
 * types use the list player. Observers on the activity's LiveData stop or replay playback when the
 * page or the playing state changes.
 */
package callring

import android.content.res.Resources
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import app.base.BaseBindingFragment
import callshow.CallShowManager
import app.kvstore.AppSettings
import app.media.configureListPlayer
import app.ui.binding.CallRingListBinding
import app.ui.binding.HeaderCallRingBinding
import app.ui.binding.ItemCallRingBinding
import app.binding.AppUtil
import app.binding.DrawableRequestListener
import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayerFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.google.gson.Gson
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.sound.model.SoundListModel
import com.jalrotro.richway.sound.model.SoundModel
import com.jalrotro.richway.ui.dialog.CopyrightDialog
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.xcs.ttwallpaper.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kotlinx.coroutines.CoroutineScope

class CallRingListFragment : BaseBindingFragment<CallRingListBinding>() {
    private lateinit var parentActivity: CallShowDetailActivity
    /**
     * Defaults to 0 without arguments; compared with callShowConfig.tabId and with pageLiveData
     * values to decide whether this tab owns playback.
     */
    private val typeId by lazy { arguments?.getInt("typeId") ?: 0 }
    private val tabName by lazy { arguments?.getString("tabName") ?: "" }
    /**
     * The prepared listener calls start, so every moveTo begins playing as soon as that source is
     * prepared.
     */
    private val player: AliListPlayer by lazy {
        AliPlayerFactory.createAliListPlayer(context)
            .apply {
                this.configureListPlayer()
                setOnPreparedListener { start() }
            }
    }
    /**
     * Built from the URI saved in AppSettings; onDestroyView calls stop on it, which creates it
     * there if it was never played.
     */
    private val ringtone: Ringtone by lazy {
        RingtoneManager.getRingtone(context, Uri.parse(AppSettings.instance.systemCallRingtoneUri))
    }
    /**
     * -1 means nothing has been played in this tab; otherwise an index into the
     * SoundModel-filtered adapter list.
     */
    private var selectedIndex = -1

    override fun initView() {
        parentActivity = activity as CallShowDetailActivity
        setupRecycler()
    }

    override fun loadData() {
        // Only the tab whose typeId equals the saved tabId reacts, replaying selectedIndex on true
        // and stopping it on false.
        parentActivity.playingLiveData.observe(viewLifecycleOwner) { isPlaying ->
            if (typeId == parentActivity.callShowConfig.tabId) {
                if (isPlaying) {
                    applyRing(selectedIndex)
                } else {
                    stopSelectedItem()
                }
            }
        }

        // Tied to the view lifecycle; isAdded also keeps this from touching the view once the
        // fragment is detached.
        parentActivity.pageLiveData.observe(viewLifecycleOwner) { page ->
            if (isAdded) {
                // Page 0 is ignored; any other tab's id stops this tab. Example: typeId 5, page 7
                // stops; page 5 or 0 keeps playing.
                if (typeId != page && page != 0) {
                    stopSelectedItem()
                }
            }
        }
        // When the tabs are ready, the current sound is stopped and the saved ringId, if present
        // in this list, is scrolled to and played again.
        parentActivity.tabReadyLiveData.observe(viewLifecycleOwner) {
            stopSelectedItem()
            val mutableList =
                binding.recyclerView.bindingAdapter.models?.filterIsInstance<SoundModel>()
                    ?.toMutableList() ?: return@observe
            mutableList.firstOrNull { parentActivity.callShowConfig.ringId == it.id }?.let { config ->
                val indexOf = mutableList.indexOf(config)
                binding.recyclerView.scrollToPosition(indexOf)
                applyRing(indexOf)
            }
        }
        // refresh() fires onRefresh at once, so the first load happens when the view is set up.
        binding.pageRefreshLayout.onRefresh {
            scope {
                loadRings(this@onRefresh)
            }
        }.refresh()
    }

    private fun setupRecycler() {
        binding.recyclerView.linear().divider {
            endVisible = true
            setDivider(10, true)
        }.setup {
            clickThrottle = 1000
            // Here type is the model's own field: type 2 uses the item layout, while the header
            // entries (types 0 and 1) and any other type use the header layout.
            addType<SoundModel> { if (type == 2) R.layout.item_call_ring else R.layout.item_header_call_ring }
            onBind {
                getBindingOrNull<ItemCallRingBinding>()?.let { itemBinding ->
                    val model = getModel<SoundModel>()
                    // The VIP badge shows only for VIP rings when the user is not a member.
                    itemBinding.ivVip.isVisible = model.vipFlag && !AppSettings.isMember
                    itemBinding.lavPlay.isVisible = model.isPlaying
                    itemBinding.tvTitle.text = model.ringingName
                    itemBinding.tvContent1.text = model.ringingDescribe
                    itemBinding.tvContent.text = model.ringingDescribe
                    itemBinding.tvCopyright.text = model.authorName

                    // Selection follows the saved ringId rather than selectedIndex, so every row
                    // whose id matches is shown as selected on rebind.
                    val isSelected = model.id == parentActivity.callShowConfig.ringId
                    itemBinding.root.isSelected = isSelected
                    itemBinding.tvSettingBtn.isSelected = isSelected
                    if (isSelected) {
                        itemBinding.tvContent1.visibility = View.GONE
                        itemBinding.tvContent.visibility = View.VISIBLE
                        itemBinding.tvContent.start()
                        itemBinding.layCopyright.visibility = View.VISIBLE
                        itemBinding.tvSettingBtn.text = this@CallRingListFragment.getString(R.string.cancel)
                        itemBinding.ivState.setImageResource(R.drawable.icon_ringtone_playing)
                    } else {
                        itemBinding.tvContent1.visibility = View.VISIBLE
                        itemBinding.tvContent.visibility = View.INVISIBLE
                        itemBinding.tvContent.stop()
                        itemBinding.layCopyright.visibility = View.GONE
                        itemBinding.tvSettingBtn.text = this@CallRingListFragment.getString(R.string.select)
                        itemBinding.ivState.setImageResource(R.drawable.icon_ringtone_play)
                    }
                    val request = Glide.with(itemBinding.ivImg).load(model.imgUrl)
                        .placeholder(R.drawable.app_logo)
                        .listener(DrawableRequestListener(itemBinding.ivImg))
                    // 10dp rounded corners
                    request.transform(
                        CenterCrop(),
                        RoundedCorners(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                10f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        )
                    )
                    request.into(itemBinding.ivImg)
                }

                getBindingOrNull<HeaderCallRingBinding>()?.let { headerBinding ->
                    val model = getModel<SoundModel>()
                    headerBinding.tvTitle.text = model.ringingName
                    val isSelected = model.id == parentActivity.callShowConfig.ringId
                    headerBinding.root.isSelected = isSelected
                    headerBinding.tvSettingBtn.isSelected = isSelected
                    // The header icon depends only on type: 0 gets the music icon, anything else
                    // the system-ringtone icon.
                    if (model.type == 0) {
                        headerBinding.ivImg.setImageResource(R.drawable.ic_bgm)
                    } else {
                        headerBinding.ivImg.setImageResource(R.drawable.ic_system_ringtone)
                    }
                    if (model.id == parentActivity.callShowConfig.ringId) {
                        headerBinding.ivState.setImageResource(R.drawable.icon_ringtone_playing)
                        headerBinding.lavPlay.isVisible = true
                        headerBinding.tvSettingBtn.text = this@CallRingListFragment.getString(R.string.cancel)
                    } else {
                        headerBinding.ivState.setImageResource(R.drawable.icon_ringtone_play)
                        headerBinding.lavPlay.isVisible = false
                        headerBinding.tvSettingBtn.text = this@CallRingListFragment.getString(R.string.select)
                    }
                }
            }

            R.id.lay_copyright.onClick {
                CopyrightDialog(
                    requireContext(),
                    getModel<SoundModel>().authorName
                ).showPopupWindow()
            }

            // Both row layouts route clicks to applyRing with the adapter position.
            R.id.layout_item_call_ring.onClick {
                applyRing(modelPosition)
            }
            R.id.layout_header_call_ring.onClick {
                applyRing(modelPosition)
            }
        }
    }

    /**
     * Ignores -1, stops the previous sound first, then plays the new one and records it in the
     * activity's callShowConfig. The saved config list keeps one entry per wallpaperId. Example:
     * saved [A(w1), B(w2)] with current wallpaperId w1 becomes [B, current], stored as JSON.
     */
    private fun applyRing(position: Int) {
        if (position == -1) return
        val mutableList =
            binding.recyclerView.bindingAdapter.models?.filterIsInstance<SoundModel>()
                ?.toMutableList() ?: return
        // Positions index the filtered SoundModel list; because every model added here is a
        // SoundModel, they line up with adapter positions.
        val model = mutableList[position]
        stopSelectedItem()
        when (model.type) {
            // Type 0 has no audio of its own; it unmutes the activity's video player sound.
            0 -> (activity as? CallShowDetailActivity)?.setMute(false)
            1 -> ringtone.play()
            else -> player.moveTo(model.id.toString())
        }
        val callShowConfig = parentActivity.callShowConfig
        callShowConfig.ringName = model.ringingName
        callShowConfig.ringId = model.id
        callShowConfig.ringUrl = model.ringingUrl
        // Storing this tab's id makes the playing observer of only this tab respond later.
        callShowConfig.tabId = typeId
        val mutableListOf = CallShowManager.instance.loadConfigs().toMutableList()
        mutableListOf.firstOrNull { it.wallpaperId == callShowConfig.wallpaperId }?.let { config ->
            mutableListOf.remove(config)
        }
        mutableListOf.add(callShowConfig)
        AppSettings.instance.callShowDefault = Gson().toJson(mutableListOf)

        binding.recyclerView.bindingAdapter.notifyItemChanged(position)
        parentActivity.binding.videoPlayer.setRingName(model.ringingName)
        // Publishing this tab id makes every other tab's page observer stop its own sound.
        parentActivity.pageLiveData.value = callShowConfig.tabId
        selectedIndex = position
    }

    private fun stopSelectedItem() {
        // selectedIndex is not cleared here, so a later playing=true replays the same row.
        if (selectedIndex == -1) return
        val mutableList =
            binding.recyclerView.bindingAdapter.models?.filterIsInstance<SoundModel>()
                ?.toMutableList() ?: return
        val soundModel = mutableList[selectedIndex]
        when (soundModel.type) {
            // Mirrors applyRing: type 0 mutes the activity again, type 1 stops the ringtone, type
            // 2 stops the list player.
            0 -> (activity as? CallShowDetailActivity)?.setMute(true)
            1 -> ringtone.stop()
            2 -> player.stop()
        }
        binding.recyclerView.bindingAdapter.notifyItemChanged(selectedIndex)
    }

    /**
     * Requests the first page of up to 150 records; a null record list returns without adding
     * anything.
     */
    private suspend fun CoroutineScope.loadRings(refreshLayout: PageRefreshLayout) {
        val response = Post<SoundListModel>("ringing/getData") {
            this.addCommonBody(
                "ringingType" to 3,
                "typeId" to typeId,
                "size" to 150,
                "current" to 1
            )
        }.await()
        val records = response.records ?: return
        // Each URL is registered under the id string that applyRing later passes to moveTo.
        records.forEach { record ->
            player.addUrl(record.ringingUrl, record.id.toString())
        }

        val list = ArrayList<SoundModel>()
        // Only the tab with this exact name gets the two header entries, with ids 0 and -1 so they
        // can match a saved ringId.
        if (tabName == "当前热门") {
            list.add(
                SoundModel(
                    id = 0,
                    ringingName = this@CallRingListFragment.getString(R.string.animation_native_bgm),
                    type = 0
                )
            )
            list.add(SoundModel(id = -1, ringingName = this@CallRingListFragment.getString(R.string.system_bell), type = 1))
        }
        list.addAll(records)
        // The lambda returns false, reporting that there is no further page to load.
        refreshLayout.addData(list) { false }
        // On this first load the list equals the adapter's models, so its index is valid for
        // applyRing and the saved ring resumes playing.
        list.firstOrNull { parentActivity.callShowConfig.ringId == it.id }?.let { model ->
            val indexOf = list.indexOf(model)
            binding.recyclerView.scrollToPosition(indexOf)
            applyRing(indexOf)
        }
    }

    /**
     * Stops the system ringtone and releases the list player together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ringtone.stop()
        player.release()
    }

    companion object {
        /**
         * The arguments are read lazily by typeId and tabName, so they must be set before either
         * is first used.
         */
        fun newInstance(typeId: Int, tabName: String): CallRingListFragment {
            val fragment = CallRingListFragment()
            val args = Bundle()
            args.putInt("typeId", typeId)
            args.putString("tabName", tabName)
            fragment.arguments = args
            return fragment
        }
    }
}
