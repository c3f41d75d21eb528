package databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.dialog_call_ring that CallRingDialog reads.
 */
class DialogCallRingBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup runs once. If an id is missing, Kotlin's non-null check on the assigned value
     * throws here.
     */
    val cancelButton: View = rootView.findViewById(R.id.cancel_button)
    val confirmButton: View = rootView.findViewById(R.id.confirm_button)
    val denyButton: View = rootView.findViewById(R.id.deny_button)
    val icon1: ImageView = rootView.findViewById(R.id.icon1)
    val icon2: ImageView = rootView.findViewById(R.id.icon2)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): DialogCallRingBinding = DialogCallRingBinding(rootView)
    }
}
