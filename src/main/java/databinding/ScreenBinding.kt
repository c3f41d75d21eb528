/*
 * Holds the charging screen's cover view, the SurfaceView for video, the Lottie charging animation
 * and the battery text, each looked up once when bind builds the object. inflate loads
 * R.layout.screen and passes the result through bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.screen that its screen reads.
 */
class ScreenBinding private constructor(private val rootView: View) : ViewBinding {
    val cover: View = rootView.findViewById(R.id.cover)
    /**
     * video is a SurfaceView, whose drawing surface is created asynchronously, so holding the view
     * here does not mean its surface is ready.
     */
    val video: SurfaceView = rootView.findViewById(R.id.video)
    val lottieCharge: LottieAnimationView = rootView.findViewById(R.id.lottie_charge)
    val tvBattery: TextView = rootView.findViewById(R.id.tv_battery)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ScreenBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenBinding {
            val root = inflater.inflate(R.layout.screen, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ScreenBinding = ScreenBinding(rootView)
    }
}
