/*
 * Shows the friend list in a RecyclerView built in code and fed by FriendViewModel. onCreateView
 * ties the view model's friends LiveData to the adapter, and onResume asks the view model to
 * reload each time the tab resumes, for example after returning from a conversation. The remark
 * and delete actions call the same view model with this fragment and the friend's id.
 */
package fragments

import adapter.RowAdapter
import adapter.row
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrotro.richway.net.api.MyFriendListApi
import com.jalrotro.richway.ui.activity.MessageActivity
import com.jalrotro.richway.ui.dialog.AddFriendRemarkDialog
import com.jalrotro.richway.ui.dialog.DelFriendDialog
import com.xcs.ttwallpaper.R
import viewmodel.FriendViewModel

/**
 * The friends tab of MsgAndFriActivity. A friend opens the conversation with them; a remark is set
 * through AddFriendRemarkDialog, and DelFriendDialog deletes the friend.
 */
class FriendFragment : Fragment() {
    private lateinit var viewModel: FriendViewModel

    private val adapter = object : RowAdapter<MyFriendListApi.MyFriendListItem>(emptyList()) {
        override fun bindRow(row: View, item: MyFriendListApi.MyFriendListItem) {
            // Copies the item's remark onto its user, turning null into an empty string, so the
            // checks below and MessageActivity see the same remark. For example, a null remark
            // becomes "" and the row shows nickName.
            val user = item.user.apply { nameRemarks = item.nameRemarks ?: "" }
            row.row(R.id.tv_nick_name, if (TextUtils.isEmpty(user.nameRemarks)) user.nickName else user.nameRemarks)
            row.row(R.id.tv_content, user.phone)
            row.setOnClickListener { startActivity(MessageActivity.newIntent(requireContext(), user)) }
            row.row(R.id.tv_remark) {
                // The dialog starts from the current remark, or from the nickname when the remark
                // is empty.
                AddFriendRemarkDialog(requireContext(), user.nameRemarks.ifEmpty { user.nickName }) {
                    viewModel.setRemark(this@FriendFragment, user.id, it)
                }.showPopupWindow()
            }
            row.row(R.id.tv_delete) {
                DelFriendDialog(requireContext()) { viewModel.deleteFriend(this@FriendFragment, user.id) }.showPopupWindow()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The provider scopes the view model to this fragment, so it outlives a recreated view.
        // onResume and the row actions run after this, so the lateinit field is set by then.
        viewModel = ViewModelProvider(this)[FriendViewModel::class.java]
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and
        // each new view registers a fresh one.
        viewModel.friends.observe(viewLifecycleOwner) { adapter.submitList(it) }
        return RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadFriends(this)
    }
}
