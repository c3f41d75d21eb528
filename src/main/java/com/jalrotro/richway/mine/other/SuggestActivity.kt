/*
 * Collects feedback text and an optional contact, submits them through UserProfileViewModel, and
 * closes the screen once a result comes back. Text watchers keep content and contact in step with
 * the two fields, and each content change re-runs changeButton so the post view shows only when
 * there is text. A tap on tvPost sends the feedback and shows loading. The feedbackResult observer
 * then dismisses loading and either reports failure or clears the fields and finishes.
 */
package com.jalrotro.richway.mine.other

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.App
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.utils.PageViewModel
import com.xcs.ttwallpaper.R
import app.ui.binding.SuggestActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui2.ToastUtils
import app.binding.UmEventReporter
import app.user.UserProfileViewModel

class SuggestActivity : BaseActivity<SuggestActivityBinding>() {
    private lateinit var viewModel: UserProfileViewModel
    private var originType = 0
    /**
     * Mirrors etContent through its watcher; null until the first edit, and the only gate on
     * submitting.
     */
    private var content: String? = null
    /**
     * Mirrors etQq; stays null if the field is never edited and is passed to submitFeedback as is.
     */
    private var contact: String? = null
    override fun initView() {

        ImmersionBar.with(this).titleBarMarginTop(binding.toolbar).init()
        viewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)
        changeButton()
        initListeners()
        // A null result means failure and keeps the screen open for another try; any non-null
        // value counts as success.
        viewModel.feedbackResult.observe(this) { data: String? ->
            lifecycleScope.launch(Dispatchers.Main) {
                dismissLoading()
                if (data == null) {
                    ToastUtils.showActivityToast(this@SuggestActivity, getString(R.string.load_fail))
                } else {
                    ToastUtils.showContextToast(
                            App.context,  getString(R.string.suggest_success)
                    )
                    // Clearing etContent fires its watcher, so content becomes empty and
                    // changeButton hides tvPost before the delayed finish.
                    binding.etContent.setText("")
                    binding.etQq.setText("")
                    withContext(Dispatchers.IO) {
                        delay(2000)
                    }
                    finish()
                }
            }

        }
        // Only origin 1 changes anything, and a missing extra reads as 0.
        originType = intent.getIntExtra("origin", 0)
        if (originType == 1) {
            lifecycleScope.launch {
                delay(200)
                ToastUtils.showActivityToast(
                        this@SuggestActivity,
                        getString(R.string.high_opinion_bad_toast),
                        R.drawable.icon_hint_love
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmEventReporter.reportPageView(PageViewModel("意见反馈", ""))
    }

    private fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                content = s.toString()
                // Only a counter: 12 typed characters show 12/500; nothing here limits the length.
                binding.etNum.text = (s?.length ?: 0).toString() + "/500"
                changeButton()
            }
        })

        binding.etQq.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                contact = s.toString()
            }
        })

        val viewPost = binding.tvPost
        viewPost.setOnClickListener {
            // ignore repeated taps within 400 ms
            val currentTime = System.currentTimeMillis()
            // The last accepted tap time lives in the view's tag, and a missing tag reads as 0, so
            // the first tap passes. With taps at 1000 and 1300 ms the second gives 300, not above
            // 400, and is dropped without moving the tag. The tag moves even when content is
            // empty.
            if (currentTime - (viewPost.tag as? Long ?: 0L) > 400) {
                viewPost.tag = currentTime
                if (!content.isNullOrEmpty()) {
                    viewModel.submitFeedback(content!!, contact, this)
                    showLoading("", true)
                }

            }
        }
    }

    private fun changeButton() {
        // Runs once from initView while content is still null, so tvPost starts hidden and tvPost2
        // shown.
        lifecycleScope.launch(Dispatchers.Main) {
            if (content.isNullOrEmpty()) {
                binding.tvPost.visibility = View.GONE
                binding.tvPost2.visibility = View.VISIBLE
            } else {
                binding.tvPost.visibility = View.VISIBLE
                binding.tvPost2.visibility = View.GONE
            }
        }
    }

    companion object
}
