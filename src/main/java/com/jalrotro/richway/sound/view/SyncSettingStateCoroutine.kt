package com.jalrotro.richway.sound.view

import com.jalrotro.richway.sound.model.SoundModel
import kotlinx.coroutines.delay
import app.permission2.SoundStateHolder

/**
 * Suspends the caller at least 300 ms; showSetSuccess runs after emit returns.
 */
internal suspend fun MessageSoundListFragment.syncSettingStateCoroutine(item: SoundModel) {
    // Notify listeners about the changed tab, then report success after a short pause
    SoundStateHolder.flow.emit(mapOf(tabTypeCode to typeId))
    delay(300)
    showSetSuccess(item)
}
