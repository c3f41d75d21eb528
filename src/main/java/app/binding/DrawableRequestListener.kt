package app.binding

import a2.q_2
import android.graphics.drawable.Drawable
import android.widget.ImageView
import p2.h_2
import q2.j_2
import app.image.a_2

internal class DrawableRequestListener(
    private val imageView: ImageView
) : h_2<Drawable> {

    override fun e(
        resource: Drawable?,
        model: Any?,
        target: j_2<Drawable>?,
        dataSource: a_2?,
        isFirstResource: Boolean
    ): Boolean {
        // Sets the drawable on the view itself; a null resource clears the image.
        imageView.setImageDrawable(resource)
        return false
    }

    override fun h(
        e: q_2?,
        model: Any?,
        target: j_2<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

}
