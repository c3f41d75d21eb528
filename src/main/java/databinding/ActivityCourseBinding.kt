/*
 * Wraps the course screen's inflated root and fetches its back button and two images once, at
 * bind. bind casts the root, so a layout whose root is not a LinearLayout throws
 * ClassCastException.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.activity_course that CourseActivity reads.
 */
class ActivityCourseBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val titleBar: View = rootView.findViewById(R.id.title_bar)
    val ivBack: ImageView = rootView.findViewById(R.id.iv_back)
    val image: ImageView = rootView.findViewById(R.id.image)
    val image1: ImageView = rootView.findViewById(R.id.image1)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With no parent, the root's layout attributes have no container to make params from, and
         * the root stays detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCourseBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCourseBinding {
            val root = inflater.inflate(R.layout.activity_course, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityCourseBinding = ActivityCourseBinding(rootView as LinearLayout)
    }
}
