/*
 * Collects feedback text and optional contact info, then submits them through SuggestViewModel.
 * Text watchers keep content and contact in step with the two fields, and content decides whether
 * the active or the disabled submit button is shown. Tapping submit sends the data and shows a
 * loading dialog; the observer on the view model's result closes that dialog and either reports
 * failure or clears the form and finishes after two seconds. An "origin" extra of 1 adds a delayed
 * toast on entry, and onCreate reports the page view.
 */
package com.jalrotro.richway.ui.activity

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
import databinding.SuggestBinding
import helper.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.ClickUtil
import util.PageTracker
import viewmodel.SuggestViewModel

class SuggestActivity : BaseActivity<SuggestBinding>() {
    private lateinit var viewModel: SuggestViewModel
    /**
     * Mirrors the content field; submit is blocked while it is null or empty.
     */
    private var content: String? = null
    private var contact: String? = null
    /**
     * Read from the intent in initView; only the value 1 has an effect.
     */
    private var origin = 0

    companion object {
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.titleBar)
            .init()
        viewModel = ViewModelProvider(this).get(SuggestViewModel::class.java)
        changeButton()
        bindListeners()
        // A null result means the submission failed; any other value is treated as success.
        viewModel.resultLiveData().observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                dismissLoadDialog()
                if (it == null) {
                    ToastHelper.showToast(this@SuggestActivity, getString(R.string.load_fail))
                } else {
                    ToastHelper.showAppToast(App.context, getString(R.string.suggest_success))
                    // Clearing the fields fires their text watchers, which set content to empty
                    // and bring back the disabled button.
                    binding.etContent.setText("")
                    binding.etContact.setText("")
                    // Leave the success toast visible for a moment before closing
                    withContext(Dispatchers.IO) {
                        delay(2000L)
                    }
                    finish()
                }
            }
        }
        // A missing extra defaults to 0, so no toast.
        origin = intent.getIntExtra("origin", 0)
        if (origin == 1) {
            lifecycleScope.launch {
                delay(200)
                ToastHelper.showToast(
                    this@SuggestActivity,
                    getString(R.string.high_opinion_bad_toast),
                    R.drawable.icon_hint_love,
                )
            }
        }
    }

    /**
     * Exactly one of the two submit views is visible at a time.
     */
    private fun changeButton() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (content.isNullOrEmpty()) {
                binding.tvSubmit.visibility = View.GONE
                binding.tvSubmitDisabled.visibility = View.VISIBLE
            } else {
                binding.tvSubmit.visibility = View.VISIBLE
                binding.tvSubmitDisabled.visibility = View.GONE
            }
        }
    }

    private fun bindListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                content = editable.toString()
                // Shows the current length over 500.
                binding.tvCount.text =
                    "${editable?.length ?: 0}/500"
                changeButton()
            }
        })
        binding.etContact.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                contact = editable.toString()
            }
        })
        binding.tvSubmit.setOnClickListener {
            // Repeated taps within ClickUtil's interval are ignored, avoiding duplicate
            // submissions.
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            if (content.isNullOrEmpty()) return@setOnClickListener
            // content is non-empty here because of the check above; the loading dialog is
            // dismissed by the result observer.
            viewModel.submit(content!!, contact, this)
            showLoadDialog("", true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports this page to PageTracker once per creation.
        PageTracker.reportPage(PageViewModel("意见反馈", ""))
    }
}
