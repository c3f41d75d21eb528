/*
 * Builds both kinds of head-row cell in code: a DIY cell of a label with a delete icon over its
 * end, or a skin card made and bound by SkinListAdapter. SkinListAdapter creates this adapter in
 * bindItem and passes on its head-click listener, which gets the tapped view, whose id is
 * R.id.con_diy or R.id.imd_del. The delete icon follows the DIY item's video path, and a new path
 * shows only once the item is bound again.
 */
package adapters

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrotro.richway.net.api.StaticWallpaperListApi.Wallpaper
import com.jalrotro.richway.ui.activity.DIYSkinActivity
import com.xcs.ttwallpaper.R

/**
 * The skin list's head row: the DIY item (R.id.con_diy opens the DIY screen; R.id.imd_del, shown once a video
 * was picked there, forgets it) followed by the first category's skins.
 */
class SkinHeadListAdapter(data: List<Any>) : recycler.RecyclerAdapter(data) {
    private var headClickListener: ((View) -> Unit)? = null

    /** The DIY item: which DIY screen it opens, and the video last picked there. */
    class ItemDIY(private val skinSource: DIYSkinActivity.SkinSource, private var videoPath: String?) {
        fun getSkinSource() = skinSource
        fun getVideoPath() = videoPath
        fun setVideoPath(videoPath: String?) {
            this.videoPath = videoPath
        }
    }

    fun setOnHeadClickListener(listener: ((View) -> Unit)?) {
        headClickListener = listener
    }

    override fun getItemType(item: Any) = if (item is ItemDIY) DIY else SKIN

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        // Each cell is 120 dp wide; at density 2.0 that is 240 px, and the DIY label is as tall as
        // the cell is wide.
        val width = (120 * parent.resources.displayMetrics.density).toInt()
        val view = if (viewType == DIY) FrameLayout(parent.context).apply {
            id = R.id.con_diy
            addView(TextView(context).apply { setText(R.string.txt_diy); gravity = Gravity.CENTER },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width))
            addView(ImageView(context).apply { id = R.id.imd_del; setImageResource(android.R.drawable.ic_delete) },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END))
        } else SkinListAdapter.createCard(parent)
        // This replaces any layout params the view had, so both kinds of cell get the same width.
        view.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun bindItem(view: View, item: Any) {
        if (item is ItemDIY) {
            val delete = view.findViewById<View>(R.id.imd_del)
            // A null path hides the delete icon, and GONE also takes it out of the layout.
            delete.visibility = if (item.getVideoPath() == null) View.GONE else View.VISIBLE
            view.setOnClickListener { headClickListener?.invoke(it) }
            delete.setOnClickListener { headClickListener?.invoke(it) }
        } else if (item is Wallpaper) {
            SkinListAdapter.bindCard(view, item)
        }
    }

    private companion object {
        const val DIY = 0
        const val SKIN = 1
    }
}
