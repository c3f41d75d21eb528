/*
 * Lets the user pick one image and type a name, then uploads both through PostWallpaperViewModel.
 * initView obtains the view model, applies the status-bar setup, subscribes to upload result
 * messages and then wires the listeners. The chosen image comes back through onActivityResult,
 * which shows it, stores its path in imagePath and refreshes the post button. updatePostButton is
 * re-run after every image or name change and also gates the post click, so the button's look and
 * the upload rule stay in step.
 */
package com.jalrotro.richway.ui.activity

import android.content.Intent
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.xcs.ttwallpaper.R
import i5.PostWallpaperViewModel
import com.jalrotro.richway.base.BaseActivity
import s4.PostWallpaperBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class PostWallpaperActivity : BaseActivity<PostWallpaperBinding>() {

    lateinit var viewModel: PostWallpaperViewModel
    /**
     * Null until an image is chosen and reset to null by the delete button; posting needs this and
     * the name both non-empty.
     */
    var imagePath: String? = null

    /**
     * Only restyles the button, it never disables it; for example, an image chosen with an empty
     * name returns false and shows the grey style.
     */
    fun updatePostButton(): Boolean {
        val canPost = !imagePath.isNullOrEmpty() && binding.etName.text.isNotEmpty()
        if (canPost) {
            binding.tvPost.setBackgroundResource(R.drawable.bg_post_wallpaper_tv_sel)
            binding.tvPost.setTextColor(getColor(R.color.black))
        } else {
            binding.tvPost.setBackgroundResource(R.drawable.bg_post_wallpaper_tv)
            binding.tvPost.setTextColor(getColor(R.color.grey_color11))
        }
        return canPost
    }

    fun setupListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivWallpaper.setOnClickListener {
            // Launched with RC_SELECT_IMAGES so onActivityResult can match the reply.
            t1.b.a()
                .f(false)
                .b(false)
                .d(true)
                .a(true)
                .e(this, RC_SELECT_IMAGES)
        }
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updatePostButton()
            }
        })
        binding.tvPost.setOnClickListener {
            // Rechecked on click because the button stays clickable while greyed out.
            if (!updatePostButton()) return@setOnClickListener
            // Local copy lets the mutable property be passed as a non-null String.
            val path = imagePath ?: return@setOnClickListener
            // The dialog stays up until the result observer dismisses it.
            showLoadDialog("", true)
            viewModel.uploadWallpaper(this, binding.etName.text.toString(), path)
        }
        binding.ivDelete.setOnClickListener {
            binding.ivDelete.visibility = View.GONE
            binding.ivWallpaper.setImageBitmap(null)
            binding.addImageHint.visibility = View.VISIBLE
            imagePath = null
            updatePostButton()
        }
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(PostWallpaperViewModel::class.java)
        ImmersionBar.with(this)
            .titleBar(binding.titleBar)
            .init()

        // Every message closes the loading dialog, but only one equal to the upload_success string
        // finishes the screen, so a failure leaves the form in place for another try.
        viewModel.getResultMessage().observe(this,
            Observer { msg: String? ->
                dismissLoadDialog()
                if (msg != null) {
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                }
                if (resources.getString(R.string.upload_success) == msg) {
                    finish()
                }
            }
        )
        setupListeners()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, or with null data, leave the current image unchanged.
        if (requestCode == RC_SELECT_IMAGES && data != null) {
            val images = data.getStringArrayListExtra("select_result")
            if (images != null) {

                Glide.with(this)
                    .load(images[0])
                    .transform(RoundedCorners(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()))
                    .into(binding.ivWallpaper)

                // Only the first returned path is kept.
                imagePath = images[0]
                binding.ivDelete.visibility = View.VISIBLE
                binding.addImageHint.visibility = View.GONE
                updatePostButton()
            }
        }
    }

    companion object {
        private const val RC_SELECT_IMAGES = 100001
    }
}
