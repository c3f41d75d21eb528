/*
 * Kotlin counterpart of the view-binding pattern: the property initializers look up each view by
 * id when the binding is built. bind casts the root to LinearLayout, so a root of any other type
 * makes bind throw ClassCastException. Both inflate overloads end in bind.
 */
package s4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.activity_post_wallpaper that PostWallpaperActivity reads.
 */
class PostWallpaperBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val titleBar: View = rootView.findViewById(R.id.title_bar)
    val ivBack: ImageView = rootView.findViewById(R.id.iv_back)
    val ivWallpaper: ImageView = rootView.findViewById(R.id.iv_wallpaper)
    val addImageHint: View = rootView.findViewById(R.id.add_image_hint)
    val ivDelete: ImageView = rootView.findViewById(R.id.iv_delete)
    val etName: EditText = rootView.findViewById(R.id.et_name)
    val tvPost: TextView = rootView.findViewById(R.id.tv_post)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PostWallpaperBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PostWallpaperBinding {
            // The parent only supplies layout params for the root here; attaching is a separate
            // step.
            val root = inflater.inflate(R.layout.activity_post_wallpaper, parent, false)
            // When attachToParent is true but the parent is null, the tree is returned unattached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PostWallpaperBinding = PostWallpaperBinding(rootView as LinearLayout)
    }
}
