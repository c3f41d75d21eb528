package com.jalrotro.richway.sound.view

import com.jalrotro.richway.sound.model.MessageSoundSetting
import i5.a_2

/**
 * Captures List<MessageSoundSetting> as its supertype argument, same as SoundListTypeToken.
 */
class SoundListTypeToken2 : a_2<List<MessageSoundSetting>>()
