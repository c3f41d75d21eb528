/*
 * TypeToken subclass keeping the generic List<MessageSoundSetting> type available to Gson.
 */
package com.jalrotro.richway.sound.view

import com.google.gson.reflect.TypeToken
import com.jalrotro.richway.sound.model.MessageSoundSetting

class MessageSoundSettingListTokenG : TypeToken<List<MessageSoundSetting>>()
