/*
 * Shows the chat with one friend, who is passed in through the launch intent, and pages its
 * messages through MessageViewModel. Pull-to-refresh, sending and onResume all ask the view model
 * to load messages. The single observer in initView then ends the refresh spinner, calls
 * finishLoading and either replaces the list or puts older records in front of it. mViewModel is
 * lateinit and only set in initView, so every listener and onResume relies on initView having run
 * first.
 */
package com.jalrotro.richway.ui.activity

import adapter.MessageAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.IBinder
import android.text.TextUtils
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrotro.richway.base.BaseActivity
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.net.api.MessageDetailApi
import com.jalrotro.richway.net.api.UserInfoApi
import com.jalrotro.richway.net.config.HttpResponse
import com.xcs.ttwallpaper.R
import databinding.MessageBinding
import com.hjq.http.listener.HttpCallbackProxy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import viewmodel.MessageViewModel

class MessageActivity : BaseActivity<MessageBinding>() {


    companion object Launcher {
        /**
         * Stores the friend as a parcelable extra under the same key that friendUser reads back,
         * so the two key strings must stay identical.
         */
        fun newIntent(context: Context, friendUser: UserInfoApi.UserInfo): Intent {
            val intent = Intent(context, MessageActivity::class.java)
            intent.putExtra("exra.message.receive.user", friendUser)
            return intent
        }
    }

    private lateinit var mViewModel: MessageViewModel

    /**
     * Starts empty and gets its records only through the messages observer.
     */
    private val adapter by lazy { MessageAdapter(emptyList()) }
    private val friendUser by lazy {
        // Read lazily on first use; the `!!` throws if the activity was started without the extra
        // that newIntent puts in.
        intent.getParcelableExtra<UserInfoApi.UserInfo>("exra.message.receive.user")!!
    }

    fun hideKeyboard(binder: IBinder) {
        val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binder, 0)
    }

    private fun bindListeners() {
        binding.back.setOnClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener {
            // Requests mViewModel.currentPage, and the observer's currentPage check then decides
            // whether the result is prepended or replaces the list.
            mViewModel.loadMessages(this, friendUser.id, mViewModel.currentPage)
        }
        binding.send.setOnClickListener { sendMessage() }
        // Hides the soft keyboard as soon as the input loses focus.
        binding.input.setOnFocusChangeListener { view, hasFocus ->
            if(!hasFocus) {
                hideKeyboard(view.windowToken)
            }
        }
    }

    fun sendMessage() {
        // Trimming first makes whitespace-only input count as empty, so it gets the toast and is
        // never sent.
        val chatText = binding.input.text.toString().trim()
        if (TextUtils.isEmpty(chatText)) {
            Toast.makeText(this, R.string.message_not_null, Toast.LENGTH_SHORT).show()
            return
        }
        mViewModel.sendText(this, friendUser.id, chatText, object : HttpCallbackProxy<HttpResponse<MessageDetailApi.MessageDetail>>(null) {
            override fun onFail(e: Exception?) {
                super.onFail(e)
                Toast.makeText(this@MessageActivity, e?.message, Toast.LENGTH_SHORT).show()
            }

            override fun onSucceed(result: HttpResponse<MessageDetailApi.MessageDetail>) {
                // Reloads page 1 rather than inserting the returned MessageDetail, and only then
                // clears the input, so the text stays in the box if the send fails.
                mViewModel.loadMessages(this@MessageActivity, friendUser.id, 1)
                binding.input.setText("")
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        mViewModel = ViewModelProvider(this).get(MessageViewModel::class.java)
        ImmersionBar.with(this).titleBar(binding.titleBar).init()
        mViewModel.messages.observe(this) {
            // Both run before the null check, so even a null emission stops the spinner.
            binding.refreshLayout.finishRefresh()
            mViewModel.finishLoading(this, friendUser.id)
            val records = it ?: return@observe
            // Past the first pages older records are put in front of the list
            if (mViewModel.currentPage > 2) {
                adapter.addAll(0, records)
                adapter.notifyDataSetChanged()
            } else {
                adapter.submitList(records)
                binding.recyclerView.scrollToPosition(it.size - 1)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Uses the remark name when one is set, otherwise the nickname.
        binding.nickName.text = if (TextUtils.isEmpty(friendUser.nameRemarks)) friendUser.nickName else friendUser.nameRemarks
        Glide.with(this)
            .load(friendUser.headImg)
            .transform(
                RoundedCorners(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        29f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            )
            .into(binding.avatar)
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 every time the screen comes back to the front, not only on first start.
        mViewModel.loadMessages(this, friendUser.id, 1)
    }

}
