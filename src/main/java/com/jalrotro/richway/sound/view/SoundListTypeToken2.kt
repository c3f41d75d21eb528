/*
 * Keeps the List<MessageSoundSetting> type for Gson despite erasure.
 */
package com.jalrotro.richway.sound.view

import com.jalrotro.richway.sound.model.MessageSoundSetting
import com.google.gson.reflect.TypeToken

class SoundListTypeToken2 : TypeToken<List<MessageSoundSetting>>()
