/*
 * Wraps an already inflated install guide dialog through bind and looks up its close image,
 * confirm text and page indicator once. The indicator is typed as the bannerview library's
 * DrawableIndicator, so callers configure it without casting.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.indicator.DrawableIndicator

/**
 * The views of R.layout.dialog_widget_install_guide that InstallGuideDialog reads.
 */
class DialogWidgetInstallGuideBinding private constructor(private val rootView: View) : ViewBinding {
    val btnClose: ImageView = rootView.findViewById(R.id.btn_close)
    val btnConfirm: TextView = rootView.findViewById(R.id.btn_confirm)
    val indicator: DrawableIndicator = rootView.findViewById(R.id.indicator)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): DialogWidgetInstallGuideBinding = DialogWidgetInstallGuideBinding(rootView)
    }
}
