/*
 * Loads an image URL into a center-cropped Bitmap through Glide on a background dispatcher and
 * yields null if loading fails.
 */
package app.wallpaper.interactive

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// convert the image url into a Bitmap object
suspend fun loadBitmapFromUrl(context: Context, url: String): Bitmap? {
    return withContext(Dispatchers.Default) {
        try {
            val futureTarget = Glide.with(context)
                .asBitmap()
                .load(url)
                .centerCrop()
                .submit()

            // get blocks this Default-dispatcher thread until Glide finishes, and any exception it
            // throws becomes a null result.
            futureTarget.get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
