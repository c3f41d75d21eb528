/*
 * Applies one sound's chosen assignment to the WeChat and QQ message-sound settings stored in
 * AppSettings, then refreshes that sound's list row. Each of ringingKind and qqKind picks one of
 * three cases: make the sound the app-wide default (1), bind it to specific names (2), or remove
 * it (any other value). Each per-name list is stored as a JSON array of MessageSoundSetting that
 * is read, edited and written back whole. WeChat is written before QQ; only after both writes does
 * the fragment resync, the model get state 2, its row redraw, onComplete run and a coroutine sync
 * start.
 */
package com.jalrotro.richway.sound.view

import com.drake.brv.BindingAdapter
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrotro.richway.sound.model.MessageQQAllSoundSetting
import com.jalrotro.richway.sound.model.MessageSoundSetting
import com.jalrotro.richway.sound.model.MessageWechatAllSoundSetting
import com.jalrotro.richway.sound.model.SoundModel
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import app.kvstore.AppSettings

/**
 * Runs as a Function0; a successful run yields the Job from the final launch, and a failed run
 * yields Unit.
 */
class SoundSettingApplyTask(
    private val ringingKind: Int,
    private val model: SoundModel,
    private val urls: List<String>,
    private val replaceExisting: Boolean,
    private val qqKind: Int,
    private val qqUrls: List<String>,
    private val fragment: MessageSoundListFragment,
    private val holder: BindingAdapter.BindingViewHolder,
    private val onComplete: () -> Unit
) : Function0<Any> {

    // Parses a stored settings list, falling back to an empty list on any failure.
    private fun Gson.listKeep(json: String, type: Type): List<MessageSoundSetting> = try {
        Gson().fromJson(json, type)
    } catch (e: Exception) {
        ArrayList()
    }

    override fun invoke(): Any {
        return try {
            // Every per-name entry with this sound's url is dropped, so only the new default
            // setting points at it.
            if (ringingKind == 1) {
                AppSettings.instance.messageWechatSetting = (
                    Gson().toJson(
                        Gson().listKeep(
                            AppSettings.instance.messageWechatSetting,
                            object : TypeToken<List<MessageSoundSetting>>() {}.type
                        ).filter {
                            it.url != model.ringingUrl
                        }
                    )
                )
                AppSettings.instance.messageWechatAllSetting = MessageWechatAllSoundSetting(model.ringingUrl)
            } else if (ringingKind == 2) {
                // Each entry of urls becomes a setting carrying this sound's url; these are
                // matched against stored entries by name below.
                val urlList = urls.map {
                    MessageSoundSetting(
                        model.ringingUrl,
                        it
                    )
                }
                val storedSettings = Gson().listKeep(
                    AppSettings.instance.messageWechatSetting,
                    object : TypeToken<List<MessageSoundSetting>>() {}.type
                ).toMutableList()
                // Example: stored entries are (url A, name x), (url A, name y) and (url B, name
                // z), and the model's url A brings a new entry named z. With replaceExisting the
                // url filter leaves only the B entry, the name match removes it, and the result is
                // just (A, z). Without it only the B entry is removed by name, giving (A, x), (A,
                // y) and (A, z).
                if (replaceExisting) {
                    val otherSoundSettings = storedSettings.filter {
                        it.url != model.ringingUrl
                    }.toMutableList()
                    otherSoundSettings.removeAll { setting -> urlList.any { it.name == setting.name } }
                    otherSoundSettings.addAll(urlList)
                    AppSettings.instance.messageWechatSetting = Gson().toJson(otherSoundSettings)
                } else {
                    storedSettings.removeAll { setting -> urlList.any { it.name == setting.name } }
                    storedSettings.addAll(urlList)
                    AppSettings.instance.messageWechatSetting = Gson().toJson(storedSettings)
                }
                // A sound bound to names stops being the default: a matching default is reset to a
                // freshly constructed setting.
                if (AppSettings.instance.messageWechatAllSetting.url == model.ringingUrl) {
                    AppSettings.instance.messageWechatAllSetting = MessageWechatAllSoundSetting()
                }
            } else {
                // Any other kind removes this sound from both the per-name list and, if it
                // matches, the default.
                AppSettings.instance.messageWechatSetting = (
                    Gson().toJson(
                        Gson().listKeep(
                            AppSettings.instance.messageWechatSetting,
                            object : TypeToken<List<MessageSoundSetting>>() {}.type
                        ).filter {
                            it.url != model.ringingUrl
                        }
                    )
                )
                if (AppSettings.instance.messageWechatAllSetting.url == model.ringingUrl) {
                    AppSettings.instance.messageWechatAllSetting = MessageWechatAllSoundSetting()
                }
            }
            // QQ repeats the same three cases on its own keys, independent of the WeChat choice.
            if (qqKind == 1) {
                AppSettings.instance.messageQqSetting = (
                    Gson().toJson(
                        Gson().listKeep(
                            AppSettings.instance.messageQqSetting,
                            object : TypeToken<List<MessageSoundSetting>>() {}.type
                        ).filter {
                            it.url != model.ringingUrl
                        }
                    )
                )
                AppSettings.instance.messageQqAllSetting = MessageQQAllSoundSetting(model.ringingUrl)
            } else if (qqKind == 2) {
                val urlList = qqUrls.map { MessageSoundSetting(model.ringingUrl, it) }
                val storedSettings = Gson().listKeep(
                    AppSettings.instance.messageQqSetting,
                    object : TypeToken<List<MessageSoundSetting>>() {}.type
                ).toMutableList()
                if (replaceExisting) {
                    val otherSoundSettings = storedSettings.filter {
                        it.url != model.ringingUrl
                    }.toMutableList()
                    otherSoundSettings.removeAll { setting -> urlList.any { it.name == setting.name } }
                    otherSoundSettings.addAll(urlList)
                    AppSettings.instance.messageQqSetting = Gson().toJson(otherSoundSettings)
                } else {
                    storedSettings.removeAll { setting -> urlList.any { it.name == setting.name } }
                    storedSettings.addAll(urlList)
                    AppSettings.instance.messageQqSetting = Gson().toJson(storedSettings)
                }
                if (AppSettings.instance.messageQqAllSetting.url == model.ringingUrl) {
                    AppSettings.instance.messageQqAllSetting = MessageQQAllSoundSetting()
                }
            } else {
                AppSettings.instance.messageQqSetting = (
                    Gson().toJson(
                        Gson().listKeep(
                            AppSettings.instance.messageQqSetting,
                            object : TypeToken<List<MessageSoundSetting>>() {}.type
                        ).filter {
                            it.url != model.ringingUrl
                        }
                    )
                )
                if (AppSettings.instance.messageQqAllSetting.url == model.ringingUrl) {
                    AppSettings.instance.messageQqAllSetting = MessageQQAllSoundSetting()
                }
            }
            // Runs only after all four settings are written, so the fragment's resync sees the new
            // values.
            fragment.syncSettingStatesOf()
            model.settingState = 2
            // If the fragment has no adapter, the row is not redrawn, but onComplete and the sync
            // still run.
            fragment.adapter?.notifyItemChanged(holder.modelPosition)
            onComplete()
            // The Job returned here is the last expression of the try block, so it becomes the
            // return value.
            fragment.lifecycleScope.launch {
                fragment.syncSettingStateCoroutine(model)
            }
        } catch (e: Exception) {
            // Any exception skips every later step, including onComplete; settings already written
            // stay written, so a failure during the QQ update leaves the WeChat change saved.
            e.printStackTrace()
            Unit
        }
    }
}
