/*
 * Glide listener that puts a loaded drawable into its ImageView and leaves failure handling
 * entirely to Glide.
 */
package app.binding

import com.bumptech.glide.load.engine.GlideException
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource

internal class DrawableRequestListener(
    private val imageView: ImageView
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        imageView.setImageDrawable(resource)
        // Returning false also lets Glide pass the resource on to the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // False lets Glide run its normal failure handling, such as an error placeholder.
        return false
    }

}
