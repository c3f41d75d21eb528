/*
 * Casts the view to ViewGroup, throwing if it is not one, then hides it.
 */
package com.jalrotro.richway.sound.view

import android.view.View
import android.view.ViewGroup

object EmptyViewHider : Function2<View, Any, Unit> {
    override fun invoke(v: View, position: Any) {
        v as ViewGroup
        v.visibility = View.GONE
    }
}
