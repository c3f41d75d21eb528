/*
 * Binds a detail item's tag row by getting a DetailVideoBinding for the holder and caching it in
 * viewBinding, then laying out recyclerTag horizontally with TagListSetup. The row is hidden when
 * the adapter has no models, no WallpaperModel, or the first WallpaperModel has null or empty
 * tags.
 */
package com.jalrotro.richway.wallpaper.video

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.jalrotro.richway.net.latest.model.WallpaperModel
import app.ui.binding.DetailVideoBinding
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import java.lang.reflect.InvocationTargetException

class TagBinder(
    private val adapter: BindingAdapter,
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // Bind the item view lazily; a layout of another type yields no binding
        val binding: DetailVideoBinding? = if (holder.viewBinding == null) {
            try {
                // Reflection calls the static bind(View); if bind throws, viewBinding stays null,
                // so the next invoke tries again.
                val bound = DetailVideoBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as? DetailVideoBinding
                holder.viewBinding = bound
                bound
            } catch (e: InvocationTargetException) {
                null
            }
        } else {
            holder.viewBinding as? DetailVideoBinding
        }
        if (binding != null) {
            binding.recyclerTag.linear(RecyclerView.HORIZONTAL).setup(TagListSetup)
            // Only the first WallpaperModel is checked.
            if (adapter.models
                    ?.filterIsInstance<WallpaperModel>()
                    ?.firstOrNull()
                    ?.tags
                    .isNullOrEmpty()
            ) {
                binding.recyclerTag.visibility = View.GONE
            }
        }
    }
}
