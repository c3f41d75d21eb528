/*
 * Launches a uCrop session at the fixed aspect ratio given at construction, with Glide loading the
 * images inside the crop screen. onStartCrop builds the options, attaches the nested image engine
 * and starts cropping from the fragment's activity, so the result comes back under requestCode.
 * The nested engine checks the context before a preview load, and its bitmap loader hands decoded
 * bitmaps to uCrop through a Glide target.
 */
package app.binding

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine

class CropFileEngineImpl(private val aspectRatioX: Float, private val aspectRatioY: Float) : CropFileEngine {
    override fun onStartCrop(fragment: Fragment, srcUri: Uri?, destinationUri: Uri?, dataSource: ArrayList<String>?, requestCode: Int) {
        val options: UCrop.Options = buildOptions(aspectRatioX, aspectRatioY)
        // Both URIs must be non-null, because the !! operators throw NullPointerException before
        // any crop screen opens.
        val uCrop = UCrop.of(srcUri!!, destinationUri!!, dataSource)
        uCrop.withOptions(options)
        uCrop.setImageEngine(UCropImageEngineImpl())
        uCrop.start(fragment.requireActivity(), fragment, requestCode)
    }

    /**
     * Fixes the crop frame to the given ratio, so the user cannot resize it, and draws both the
     * frame and the grid. For example, 16f and 9f lock a 16:9 box.
     */
    private fun buildOptions(aspectRatioX: Float, aspectRatioY: Float): UCrop.Options {
        val options = UCrop.Options()
        // 设置隐藏底部容器，默认显示
        options.setHideBottomControls(false)
        // 是否能调整裁剪框
        options.setFreeStyleCropEnabled(false)
        // 裁剪框拖动时是否显示高亮的边框 （宫格）
        options.setShowCropFrame(true)
        // 裁剪框内是否显示网格
        options.setShowCropGrid(true)
        options.withAspectRatio(aspectRatioX, aspectRatioY)
        // GIF 和 WEBP 不裁剪
        options.setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
        options.isForbidCropGifWebp(false)
        // 缩放比例
        options.setMaxScaleMultiplier(100f)
        return options
    }


    object CropContextChecker {
        fun isContextValid(context: Context?): Boolean {
            return when {
                // Activity is tested first because every Activity is also a ContextWrapper and
                // would otherwise fall into the unwrapping branch.
                context is Activity -> !isActivityGone(context)
                context is ContextWrapper -> {
                    // Only one level of wrapping is removed. A null context, or a wrapper whose
                    // base is not an Activity, counts as valid.
                    val baseContext = context.baseContext
                    if (baseContext is Activity) {
                        return !isActivityGone(baseContext)
                    }
                    true
                }
                else -> {
                    true
                }
            }
        }


        private fun isActivityGone(activity: Activity?): Boolean {
            return activity == null || activity.isFinishing || activity.isDestroyed
        }

    }

    internal class UCropImageEngineImpl : UCropImageEngine {

        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            // When the context fails the check, nothing is loaded and the ImageView keeps its
            // previous content.
            context.takeIf { CropContextChecker.isContextValid(context) }?.run {
                Glide.with(context).load(url).override(180, 180).into(imageView)
            }
        }

        override fun loadImage(
            context: Context,
            url: Uri,
            maxWidth: Int,
            maxHeight: Int,
            call: UCropImageEngine.OnCallbackListener<Bitmap>
        ) {
            // This overload skips the context check. Glide decodes the image within maxWidth by
            // maxHeight and passes the bitmap to uCrop's listener.
            Glide.with(context)
                .asBitmap()
                .load(url)
                .override(maxWidth, maxHeight)
                .into(BitmapCallback(call))
        }

        private class BitmapCallback(private val listener: UCropImageEngine.OnCallbackListener<Bitmap>?) : CustomTarget<Bitmap>() {

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                listener?.onCall(resource)
            }

            /**
             * A cleared load reports null to the listener instead of a bitmap.
             */
            override fun onLoadCleared(placeholder: Drawable?) {
                listener?.onCall(null)
            }

        }
    }
}
