package databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The view that SelUseStyleDialog reads from its content (R.layout.dialog_sel_use_style holds it).
 */
class DialogSelUseStyleBinding private constructor(private val rootView: View) : ViewBinding {
    val btnClose: ImageView = rootView.findViewById(R.id.btn_close)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): DialogSelUseStyleBinding = DialogSelUseStyleBinding(rootView)
    }
}
