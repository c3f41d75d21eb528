/*
 * Gathers the widget matching screen's title bar, close image, title text and content FrameLayout,
 * each found once under the root when bind constructs the object. The one-argument inflate passes
 * no parent, so the root's XML layout attributes are dropped and whoever places the view decides
 * its size.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.match_widget that MatchWidgetActivity reads (its list goes into R.id.frameLayout).
 */
class MatchWidgetBinding private constructor(private val rootView: View) : ViewBinding {
    val titleBar: View = rootView.findViewById(R.id.title_bar)
    val closeButton: ImageView = rootView.findViewById(R.id.close_button)
    val titleText: TextView = rootView.findViewById(R.id.title_text)
    val frameLayout: FrameLayout = rootView.findViewById(R.id.frameLayout)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MatchWidgetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MatchWidgetBinding {
            // Inflating against the parent without attaching gives the root LayoutParams of the
            // parent's kind, which addView then reuses.
            val root = inflater.inflate(R.layout.match_widget, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): MatchWidgetBinding = MatchWidgetBinding(rootView)
    }
}
