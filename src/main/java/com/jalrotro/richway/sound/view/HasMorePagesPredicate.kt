/*
 * Reports whether more pages remain by comparing the refresh layout's index with the model's page
 * count.
 */
package com.jalrotro.richway.sound.view

import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.jalrotro.richway.sound.model.SoundListModel

class HasMorePagesPredicate(
    private val refreshLayout: PageRefreshLayout,
    private val model: SoundListModel
) : Function1<BindingAdapter, Boolean> {
    override fun invoke(adapter: BindingAdapter): Boolean {
        // With index 3 and pages 3 this returns false.
        return refreshLayout.index < model.pages
    }
}
