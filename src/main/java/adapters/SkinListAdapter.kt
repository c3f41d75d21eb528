package adapters

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.jalrotro.richway.net.api.StaticWallpaperListApi.Wallpaper
import recycler.RecyclerAdapter

/**
 * The skin list's rows: the head row (the DIY item and the first category's skins, in a horizontal list of their
 * own), category titles, and skin cards. Head and title rows span both columns.
 */
class SkinListAdapter(data: List<Any>, skinType: Int) : RecyclerAdapter(data) {
    private var childItemClickListener: OnItemClickListener? = null
    private var headClickListener: ((View) -> Unit)? = null

    class TitleItem(val name: String?)

    /** Taps on the head row's skins (position within the head row). */
    fun setOnChildItemClickListener(listener: OnItemClickListener) {
        childItemClickListener = listener
    }

    /** Taps on the head row's DIY item and its delete button. */
    fun setOnHeadClickListener(listener: (View) -> Unit) {
        headClickListener = listener
    }

    override fun getItemType(item: Any) = when (item) {
        is List<*> -> HEAD
        is TitleItem -> TITLE
        else -> SKIN
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): View = when (viewType) {
        HEAD -> RecyclerView(parent.context).apply { layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) }
        TITLE -> TextView(parent.context)
        else -> createCard(parent)
    }.apply {
        if (viewType != SKIN) layoutParams = StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { isFullSpan = true }
    }

    override fun bindItem(view: View, item: Any) {
        when (item) {
            is List<*> -> (view as RecyclerView).adapter = SkinHeadListAdapter(item.filterNotNull()).apply {
                setOnItemClickListener(childItemClickListener)
                setOnHeadClickListener(headClickListener)
            }
            is TitleItem -> (view as TextView).text = item.name
            is Wallpaper -> bindCard(view, item)
        }
    }

    companion object {
        private const val HEAD = 0
        private const val TITLE = 1
        private const val SKIN = 2

        /** A skin card: the preview picture over the skin's name. */
        fun createCard(parent: ViewGroup): View = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (160 * resources.displayMetrics.density).toInt()))
            addView(TextView(context).apply { gravity = Gravity.CENTER })
        }

        fun bindCard(view: View, wallpaper: Wallpaper) {
            val card = view as LinearLayout
            Glide.with(card).load(wallpaper.url).into(card.getChildAt(0) as ImageView)
            (card.getChildAt(1) as TextView).text = wallpaper.name
        }
    }
}
