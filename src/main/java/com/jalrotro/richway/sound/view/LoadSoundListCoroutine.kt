/*
 * Fetches one page of sounds on the IO dispatcher and adds it to the paging refresh layout. The
 * request gets a PagingRequestConfigurator built from this fragment and the layout. The awaited
 * SoundListModel supplies the page count and the records. Each record's settingState is checked
 * against the single WeChat and QQ tone settings and against the two JSON-stored setting lists.
 * The same records then go to both the layout and AudioListPlayerUtils.
 */
package com.jalrotro.richway.sound.view

import audio.AudioListPlayerUtils
import com.drake.brv.PageRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrotro.richway.sound.model.MessageSoundSetting
import com.jalrotro.richway.sound.model.SoundListModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import app.kvstore.AppSettings

internal suspend fun MessageSoundListFragment.loadSoundList(
    scope: CoroutineScope,
    refreshLayout: PageRefreshLayout
) {
    // The new SupervisorJob replaces the scope's job as parent, so a failed request does not
    // cancel the scope, though await still rethrows the failure here.
    val model: SoundListModel = scope.async(context = Dispatchers.IO + SupervisorJob()) {
        postSoundListRequest(
            url = "ringing/getData", body = null,
            intercept = PagingRequestConfigurator(this@loadSoundList, refreshLayout)
        )
    }.await()

    skeleton?.hide()

    setPageNum(model.pages)
    val dataList = model.records
    // If records is null, flagging, playback handling, appending and player updates are all
    // skipped; the skeleton is still hidden and the page count still set.
    dataList?.let {

        try {
            val messageWeChatSetting = AppSettings.messageWechatAllSetting
            val messageQqSetting = AppSettings.messageQqAllSetting
            // Unparseable JSON falls back to an empty list, so only this lookup is lost.
            val wxSettingList: List<MessageSoundSetting> = try {
                Gson().fromJson(
                    AppSettings.messageWechatSetting,
                    object : TypeToken<List<MessageSoundSetting>>() {}.type
                )
            } catch (e: Exception) {
                mutableListOf()
            }
            val qqSettingList: List<MessageSoundSetting> = try {
                Gson().fromJson(
                    AppSettings.messageQqSetting,
                    object : TypeToken<List<MessageSoundSetting>>() {}.type
                )
            } catch (e: Exception) {
                mutableListOf()
            }

            // A sound already used as a WeChat or QQ message tone is marked as set
            it.forEach { sound ->
                if (sound.ringingUrl == messageWeChatSetting.url || sound.ringingUrl == messageQqSetting.url) {
                    sound.settingState = 2
                } else if (wxSettingList.find { item -> item.url == sound.ringingUrl } != null) {
                    sound.settingState = 2
                } else if (qqSettingList.find { item -> item.url == sound.ringingUrl } != null) {
                    sound.settingState = 2
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Index 1 is the first page, so any current playback stops when the first page loads.
        if (refreshLayout.index == 1) {
            AudioListPlayerUtils.stopIfPlaying()
        }

        if (refreshLayout.index > 1) {
            trackPageView(true)
        }

        // The lambda reports whether more pages remain: index 2 of 3 pages gives true, index 3
        // gives false.
        refreshLayout.addData(dataList) {
            refreshLayout.index < model.pages
        }

        AudioListPlayerUtils.addSources(tabTypeCode, typeId, dataList)
    }
}
