package widget

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a view (with clipToOutline) to its bounds with corners of [radius] px. */
class RoundCornerOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
