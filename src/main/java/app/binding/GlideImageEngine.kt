/*
 * Serves the picture selector's image requests through Glide, with one method for each kind of
 * image. Each method first asks ActivityCompatHelper.assertValidRequest about the context and
 * returns without doing anything when it fails. Pause and resume follow the same rule. getInstance
 * shares one lazily created instance.
 */
package app.binding

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.xcs.ttwallpaper.R

class GlideImageEngine : ImageEngine {


    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .into(imageView)
    }


    /**
     * Bounds the decoded size to maxWidth by maxHeight pixels instead of the view's own size.
     */
    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .override(maxWidth, maxHeight)
            .into(imageView)
    }


    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // sizeMultiplier halves the 180 by 180 override, so covers decode at 90 by 90 pixels.
        // CenterCrop runs before RoundedCorners, so the 8-pixel corners are cut on the already
        // square bitmap.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .placeholder(R.drawable.img_placeholder)
            .into(imageView)
    }


    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Grid cells decode at 200 by 200 and are center-cropped, and the placeholder shows until
        // loading finishes.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.img_placeholder)
            .into(imageView)
    }


    /**
     * Pausing and resuming act on every Glide request tied to this context's request manager, not
     * on a single view.
     */
    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).pauseRequests()
    }


    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).resumeRequests()
    }

    companion object {
        private val engine: GlideImageEngine by lazy { GlideImageEngine() }

        fun getInstance(): GlideImageEngine {
            return engine
        }
    }
}
