package adapter

import android.view.View
import com.jalrotro.richway.net.api.MessageDetailApi
import com.xcs.ttwallpaper.R

/** The messages of MessageActivity, oldest first: each with its sender's name. */
class MessageAdapter(items: List<MessageDetailApi.MessageRecord>) : RowAdapter<MessageDetailApi.MessageRecord>(items) {
    override fun bindRow(row: View, item: MessageDetailApi.MessageRecord) {
        row.row(R.id.tv_nick_name, item.sendUser.nickName)
        row.row(R.id.tv_content, item.msg.content ?: "")
    }
}
