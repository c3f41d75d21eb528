/*
 * Binds the message sound screen, whose root must be a CoordinatorLayout. The app bar, toolbar,
 * back button, progress ring, settings row, tab indicator, state layout and pager are each found
 * by id once, at bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.drake.statelayout.StateLayout
import com.google.android.material.appbar.AppBarLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.jalrotro.richway.ui.view.CircleProgressView
import com.xcs.ttwallpaper.R
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The views of R.layout.activity_message_sound that MessageSoundActivity reads.
 */
class ActivityMessageSoundBinding private constructor(private val rootView: CoordinatorLayout) : ViewBinding {
    val appBar: AppBarLayout = rootView.findViewById(R.id.app_bar)
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    val ivBack: ImageView = rootView.findViewById(R.id.iv_back)
    val progressBar: CircleProgressView = rootView.findViewById(R.id.progress_bar)
    val settingLay: ShapeLinearLayout = rootView.findViewById(R.id.setting_lay)
    /**
     * The tab indicator and the pager are separate fields, and this binding does not link them;
     * keeping tabs and pages in step is up to the screen.
     */
    val tabIndicator: MagicIndicator = rootView.findViewById(R.id.tab_indicator)
    val stateLayout: StateLayout = rootView.findViewById(R.id.state_layout)
    val viewPager: ViewPager2 = rootView.findViewById(R.id.view_pager)

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMessageSoundBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMessageSoundBinding {
            // The parent gives the root its layout params; the root is attached only if
            // attachToParent is true.
            val root = inflater.inflate(R.layout.activity_message_sound, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast throws ClassCastException before any lookup if the layout's root is not a
         * CoordinatorLayout.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityMessageSoundBinding = ActivityMessageSoundBinding(rootView as CoordinatorLayout)
    }
}
