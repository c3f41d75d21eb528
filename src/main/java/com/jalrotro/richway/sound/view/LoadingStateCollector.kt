/*
 * Stops the fragment's playback whenever the flow emits false; emitting true does nothing.
 */
package com.jalrotro.richway.sound.view

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(
    private val fragment: MessageSoundListFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            fragment.stopPlayingOf()
        }
    }
}
