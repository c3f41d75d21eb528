/*
 * Pairs a state view with an optional tag; both fields can be reassigned.
 */
package statelayout

import android.view.View

data class StatusInfo(
    var view: View,
    var tag: Any? = null
)
