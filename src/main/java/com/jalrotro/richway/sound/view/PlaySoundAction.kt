package com.jalrotro.richway.sound.view

import com.drake.brv.BindingAdapter
import com.jalrotro.richway.sound.model.SoundModel

class PlaySoundAction(
    private val fragment: MessageSoundListFragment,
    private val itemHolder: BindingAdapter.BindingViewHolder,
    private val itemModel: SoundModel,
    private val adapter: BindingAdapter
) : () -> Unit {
    /**
     * Stores modelPosition as last playing and sets playing before notifyItemChanged, so the redraw already
     * shows it.
     */
    override fun invoke() {
        fragment.setLastPlayingPosition(itemHolder.modelPosition)
        itemModel.playing = true
        adapter.notifyItemChanged(itemHolder.modelPosition)
        fragment.trackListenClickOf(itemModel)
    }
}
