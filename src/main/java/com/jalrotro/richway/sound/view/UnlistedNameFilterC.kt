/*
 * Name-based predicate that rejects any setting whose name already appears in prefs and accepts
 * all others.
 */
package com.jalrotro.richway.sound.view

import com.jalrotro.richway.sound.model.MessageSoundSetting

class UnlistedNameFilterC(private val prefs: List<MessageSoundSetting>) :
    (MessageSoundSetting) -> Boolean {
    override fun invoke(setting: MessageSoundSetting): Boolean {
        return prefs.find { indexed -> indexed.name == setting.name } == null
    }
}
