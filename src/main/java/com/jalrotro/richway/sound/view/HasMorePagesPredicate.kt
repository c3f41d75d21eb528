package com.jalrotro.richway.sound.view

import b3.d_2
import com.drake.brv.PageRefreshLayout
import com.jalrotro.richway.sound.model.SoundListModel

class HasMorePagesPredicate(
    private val refreshLayout: PageRefreshLayout,
    private val model: SoundListModel
) : Function1<d_2, Boolean> {
    override fun invoke(p1: d_2): Boolean {
        // True while the current page index is below the total page count.
        return refreshLayout.index < model.pages
    }
}
