package com.jalrotro.richway.sound.view

import b3.d_2
import com.jalrotro.richway.sound.model.SoundModel

class PlaySoundAction(
    private val fragment: MessageSoundListFragment,
    private val itemHolder: d_2.a_2,
    private val itemModel: SoundModel,
    private val adapter: d_2
) : () -> Unit {
    /**
     * Stores n() as last playing and sets playing before notifyItemChanged, so the redraw already
     * shows it.
     */
    override fun invoke() {
        fragment.setLastPlayingPosition(itemHolder.n())
        itemModel.playing = true
        adapter.notifyItemChanged(itemHolder.n())
        fragment.trackListenClickOf(itemModel)
    }
}
