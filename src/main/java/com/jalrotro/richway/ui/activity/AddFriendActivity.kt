/*
 * Lets the user search for another user by phone number, send a friend request, and accept or
 * reject incoming requests. initView gets the FriendViewModel, observes its apply list and binds
 * that list to the RecyclerView. onResume reloads the list each time the screen returns. Each
 * result dismisses the loading dialog and switches between the list and an empty view that offers
 * to copy the user's own phone number. Search input is checked locally before a coroutine asks the
 * view model for the user and shows a dialog to send the request.
 */
package com.jalrotro.richway.ui.activity

import adapter.ApplyFriendAdapter
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrotro.richway.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.net.api.ApplyFriendListApi
import com.jalrotro.richway.ui.dialog.SearchFriendDialog
import com.xcs.ttwallpaper.R
import data.UserManager
import databinding.ActivityAddFriendBinding
import kotlinx.coroutines.launch
import viewmodel.FriendViewModel
import java.util.regex.Pattern

class AddFriendActivity : BaseActivity<ActivityAddFriendBinding>() {

    /**
     * Starts with an empty list and gets its real items from submitList in the observer.
     */
    val adapter: ApplyFriendAdapter by lazy {
        ApplyFriendAdapter(emptyList())
    }

    lateinit var mViewModel: FriendViewModel

    override fun initView() {
        mViewModel = ViewModelProvider(this).get(FriendViewModel::class.java)
        ImmersionBar.with(this).titleBar(binding.titleBar).init()
        // A null list and an empty list are treated the same way. The parent check keeps the empty
        // view from being added twice, because addView rejects a view that already has a parent.
        mViewModel.getApplyList().observe(this) {
            dismissLoadDialog()
            if (it == null) {
                binding.rvApply.visibility = View.GONE
                if (emptyView.parent == null) addEmptyView()
                return@observe
            }
            if (it.isEmpty()) {
                binding.rvApply.visibility = View.GONE
                if (emptyView.parent == null) addEmptyView()
            } else {
                removeEmptyView()
                binding.rvApply.visibility = View.VISIBLE
                adapter.submitList(it)
            }
        }
        binding.rvApply.layoutManager = LinearLayoutManager(this)
        binding.rvApply.adapter = adapter
        initListeners()
    }


    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list each time the screen returns, not only on
        // first creation.
        mViewModel.loadApplyList(this)
    }

    fun initListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvFriend.setOnClickListener {
            startActivity(Intent(this, MsgAndFriActivity::class.java))
        }
        binding.tvSearch.setOnClickListener {
            // The input is trimmed and then rejected by the first failing check, and every failure
            // shows the same toast.
            val phone = binding.etPhone.text.toString().trim()
            if (phone.isNullOrEmpty()) {
                Toast.makeText(this, R.string.login_error_tps, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Fewer than 11 characters fails, so a 10-digit string is rejected while 11 or more
            // digits pass.
            if (phone.length < 11) {
                Toast.makeText(this, R.string.login_error_tps, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!isDigits(phone)) {
                Toast.makeText(this, R.string.login_error_tps, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The coroutine is tied to the activity lifecycle, and its failures go to the view
            // model's exception handler.
            lifecycleScope.launch(mViewModel.exceptionHandler()) {
                val response = mViewModel.searchUser(this@AddFriendActivity, phone)
                // A null response or null data shows nothing, so the user gets no feedback in that
                // case.
                if (response != null) {
                    val info = response.data
                    if (info != null) {
                        val dialog = SearchFriendDialog(this@AddFriendActivity, info)
                        // Confirming in the dialog shows the loading dialog and sends the request
                        // with the found user's id.
                        dialog.setListener {
                            showLoadDialog("", true)
                            mViewModel.applyFriend(this@AddFriendActivity, info.id)
                        }
                        dialog.showPopupWindow()
                    }
                }
            }
        }

        binding.tvPaste.setOnClickListener {
            val text = readClipboardText()
            if (!text.isNullOrEmpty()) {
                binding.etPhone.setText(text)
            } else {
                Toast.makeText(this, R.string.paste_tips, Toast.LENGTH_SHORT).show()
            }
        }

        // Clicks are told apart by view id, and the item is read from the view's tag, so the cast
        // fails unless the adapter tags the view with an ApplyFriendListItem.
        adapter.setOnChildClickListener {
            when (it.id) {
                R.id.tv_agree -> {
                    showLoadDialog("", true)
                    val item = it.tag as ApplyFriendListApi.ApplyFriendListItem
                    // Agree sends status 2 and reject sends status 4.
                    mViewModel.handleApply(this, item, 2)
                }
                R.id.tv_reject -> {
                    showLoadDialog("", true)
                    val item = it.tag as ApplyFriendListApi.ApplyFriendListItem
                    mViewModel.handleApply(this, item, 4)
                }
            }
        }
    }

    /**
     * Returns the text of the first clip item, or an empty string when there is no clip or its
     * first item has no text.
     */
    fun readClipboardText(): String {
        val clipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboardManager.hasPrimaryClip()) {
            val clipData = clipboardManager.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                val text = clipData.getItemAt(0).text
                // Non-text clips (e.g. URIs) have no text
                val result = text?.toString() ?: ""
                if (!TextUtils.isEmpty(result)) return result
            }
        }
        return ""
    }

    fun isDigits(text: String): Boolean {
        // matches() needs the whole string to be digits; "\\d*" also accepts an empty string, but
        // empty input is rejected earlier.
        val pattern = Pattern.compile("\\d*")
        val matcher = pattern.matcher(text)
        return matcher.matches()
    }

    fun addEmptyView() {
        binding.flEmpty.addView(emptyView)
        // The button copies the logged-in user's phone number and does nothing while no user info
        // is loaded.
        emptyView.setTips(R.string.empty_apply_tips, R.string.copy_my_phone) {
            val userInfo = UserManager.userInfo.value
            if (userInfo != null) {
                val clipboardManager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.text = userInfo.phone
                Toast.makeText(this, R.string.copy_success, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun removeEmptyView() {
        // The parent is assumed to be a FrameLayout, which holds while the empty view is only ever
        // added to flEmpty.
        if (emptyView.parent != null) {
            (emptyView.parent as FrameLayout).removeView(emptyView)
        }
    }
}
