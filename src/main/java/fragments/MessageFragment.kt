/*
 * Serves a bare RecyclerView, built in code, whose rows come from the view model's channel list.
 * onCreateView gets the view model, observes its channels for the view's lifetime and hands each
 * new list to the adapter. onResume asks the view model to load the channels again, so a fresh
 * load is requested each time the tab comes back to the front. The delete dialog goes through the
 * view model's removeChannel with the other user's id.
 */
package fragments

import adapter.RowAdapter
import adapter.row
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.AppSettings
import com.jalrotro.richway.net.api.MessageChannelListApi
import com.jalrotro.richway.ui.activity.MessageActivity
import com.jalrotro.richway.ui.dialog.DelMsgChannelDialog
import com.xcs.ttwallpaper.R
import viewmodel.MessageViewModel

/**
 * The messages tab of MsgAndFriActivity: one row per conversation, with its last message and the
 * count of unread ones. A row opens the conversation; DelMsgChannelDialog deletes it.
 */
class MessageFragment : Fragment() {
    /**
     * Set in onCreateView; the row listeners read it only when tapped, after the adapter is bound.
     */
    private lateinit var viewModel: MessageViewModel

    private val adapter = object : RowAdapter<MessageChannelListApi.MessageChannelListItem>(emptyList()) {
        override fun bindRow(row: View, item: MessageChannelListApi.MessageChannelListItem) {
            // The row shows whichever side is not the signed-in user. If that user sent the
            // channel, the row shows the receiver; otherwise it shows the sender.
            val other = if (item.sendUser.id == AppSettings.userId) item.receiveUser else item.sendUser
            row.row(R.id.tv_nick_name, other.nickName)
            // A count of 3 with content "hi" shows "(3) hi", and a count of 0 shows just "hi".
            // Null content counts as empty, so a count of 2 with no content shows "(2) ".
            row.row(R.id.tv_content, if (item.count > 0) "(${item.count}) ${item.msg.content ?: ""}" else item.msg.content ?: "")
            row.setOnClickListener { startActivity(MessageActivity.newIntent(requireContext(), other)) }
            row.row(R.id.tv_delete) {
                DelMsgChannelDialog(requireContext()) { viewModel.removeChannel(this@MessageFragment, other.id) }.showPopupWindow()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[MessageViewModel::class.java]
        // Each emitted list replaces the adapter's rows as a whole.
        viewModel.channels.observe(viewLifecycleOwner) { adapter.submitList(it) }
        return RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadChannels(this)
    }
}
