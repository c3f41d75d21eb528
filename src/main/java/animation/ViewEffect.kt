/*
 * Contract for an entry animation run on a given view.
 */
package animation

import android.view.View

interface ViewEffect {
    fun animateIn(view: View)
}
