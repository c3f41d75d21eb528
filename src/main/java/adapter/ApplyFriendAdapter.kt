package adapter

import android.view.View
import app.kvstore.AppSettings
import com.jalrotro.richway.net.api.ApplyFriendListApi
import com.xcs.ttwallpaper.R

/**
 * The friend requests of AddFriendActivity. A request still open (status 1) that another user sent
 * to this one offers agree and reject; their click listener gets the view, tagged with the request.
 */
class ApplyFriendAdapter(items: List<ApplyFriendListApi.ApplyFriendListItem>) :
    RowAdapter<ApplyFriendListApi.ApplyFriendListItem>(items) {
    private var click: (View) -> Unit = {}

    fun setOnChildClickListener(click: (View) -> Unit) {
        this.click = click
    }

    override fun bindRow(row: View, item: ApplyFriendListApi.ApplyFriendListItem) {
        val incoming = item.friend?.id == AppSettings.userId
        row.row(R.id.tv_nick_name, (if (incoming) item.user else item.friend)?.nickName ?: "")
        row.row(R.id.tv_content, item.createDate ?: "")
        val open = incoming && item.status == 1
        for (id in intArrayOf(R.id.tv_agree, R.id.tv_reject)) {
            if (open) row.row(id, tag = item) { click(it) } else row.findViewById<View>(id).visibility = View.GONE
        }
    }
}
