/*
 * Lets the user pick an image or video, enter a name, and post it as a contribution. Picks come
 * through the ContributeHelper scoped to the activity. Each pick fills imagePath or videoPath and
 * shows a preview. The two paths and the name text decide, through isFormValid, whether posting
 * goes ahead and how the post button looks. On post, each non-empty path is uploaded in its own
 * dialog-scoped request chain: first the file, then a contribute/add call with the returned URL. A
 * success clears the form.
 */
package contribute

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.jalrotro.richway.net.latest.Api
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.luck.picture.lib.entity.LocalMedia
import com.xcs.ttwallpaper.R
import app.ui.binding.ContributeWallpaperBinding
import app.binding.DrawableRequestListener
import org.json.JSONObject
import app.ui2.ToastUtils
import java.io.File

class WallpaperContributeFragment : BaseBindingFragment<ContributeWallpaperBinding>() {
    /**
     * Scoped to the activity, so any other owner calling ViewModelProvider(requireActivity())
     * receives this same instance.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(ContributeHelper::class.java) }

    /**
     * An empty string means nothing has been chosen, and isFormValid relies on that.
     */
    private var imagePath = ""
    private var videoPath = ""

    override fun initView() {
        binding.imgSel.throttleClickListener {
            viewModel.pickAllMedia(requireActivity()) { media ->
                handleMedia(media)
            }
        }

        binding.imgDel.throttleClickListener {
            binding.imgDel.visibility = View.GONE
            binding.tvImg.visibility = View.VISIBLE
            binding.imgSel.setImageResource(0)
            imagePath = ""
            videoPath = ""
            updateSubmitState()
        }

        // When both paths are set, two separate uploads start, each with its own dialog. Paths and
        // name are passed as arguments, so a clearForm from the first success does not change the
        // second call. Only trailing whitespace is trimmed.
        binding.tvPost.throttleClickListener {
            if (isFormValid()) {
                if (imagePath.isNotEmpty()) {
                    uploadFile(1, imagePath, binding.nameEdit.text.toString().trimEnd())
                }

                if (videoPath.isNotEmpty()) {
                    uploadFile(2, videoPath, binding.nameEdit.text.toString().trimEnd())
                }
            }
        }

        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })

        viewModel.setMaxLength(binding.nameEdit, 20)
    }

    override fun loadData() {
    }

    // Ignores clicks that follow the previous accepted click on this view within 400 ms
    private inline fun View.throttleClickListener(crossinline action: (View) -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = tag as? Long
            // A null or non-Long tag counts as 0, so the first click always passes. Example:
            // clicks at 1000 and 1300 ms give 1000 accepted and 1300 dropped (300 ≤ 400); a click
            // at 1401 is then accepted, since the gap is measured from the last accepted click.
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                tag = currentTimeMillis
                action(it)
            }
        }
    }

    private fun updateSubmitState() {
        // The button stays clickable either way; selected state and colour only signal validity,
        // and the click handler checks isFormValid again.
        binding.tvPost.isSelected = isFormValid()
        binding.tvPost.setTextColor(
            resources.getColor(
                if (isFormValid()) com.alex.gromore.R.color.black else R.color.grey_color11
            )
        )
    }

    private fun clearForm() {
        imagePath = ""
        videoPath = ""
        binding.imgDel.visibility = View.GONE
        binding.tvImg.visibility = View.VISIBLE
        binding.imgSel.setImageResource(0)
        binding.nameEdit.setText("")
        updateSubmitState()
    }

    private fun isFormValid(): Boolean {
        // A name of only whitespace is blank, so it fails even with media chosen.
        return (imagePath.isNotEmpty() || videoPath.isNotEmpty()) &&
                !binding.nameEdit.text.isBlank()
    }

    private fun showSelectedImage(path: String) {
        Glide.with(binding.imgSel)
            .load(path)
            .placeholder(R.drawable.img_place_holder)
            .listener(DrawableRequestListener(binding.imgSel))
            .transform(
                CenterCrop(),
                RoundedCorners(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f, Resources.getSystem().displayMetrics
                    ).toInt()
                )
            )
            .into(binding.imgSel)

        binding.imgDel.visibility = View.VISIBLE
        binding.tvImg.visibility = View.GONE
        updateSubmitState()
    }

    private fun handleMedia(media: LocalMedia) {
        // Any "video/" MIME type counts as video; every other MIME type goes to imagePath. The other
        // path is not cleared, so both can be set.
        when {
            // A null MIME type falls to the image branch.
            media.mimeType?.startsWith("video/") == true -> {
                videoPath = media.realPath
            }

            else -> {
                imagePath = media.realPath
            }
        }
        showSelectedImage(media.realPath)
    }

    private fun uploadFile(type: Int, path: String, name: String) {
        val dialogUpload = viewModel.createUploadDialog(requireContext())

        scopeDialog(dialogUpload) {
            try {
                val uploadUrl = Api.UPLOAD_FILE

                // The file goes as the multipart part "file". The response is parsed as JSON and
                // its "data" string is used as the contribution URL; a missing key throws and ends
                // in the failure toast.
                val body = Post<String>(uploadUrl) {
                    param("file", File(path))
                }.await()
                val res = Post<String>("contribute/add") {
                    addCommonBody(
                        "type" to type,
                        "name" to name,
                        "url" to JSONObject(body).getString("data")
                    )
                }.await()
                // Any code other than 200 keeps the form as it is, so the user can post again.
                if (JSONObject(res).getInt("code") == 200) {
                    ToastUtils.showActivityResToast(
                        requireActivity(),
                        R.string.contribute_success
                    )
                    clearForm()
                } else {
                    ToastUtils.showActivityResToast(requireActivity(), R.string.contribute_fail)
                }
            } catch (e: Exception) {
                // Network errors and JSON parse errors from either request end here with the same
                // failure toast.
                ToastUtils.showActivityResToast(requireActivity(), R.string.contribute_fail)
            }
        }
    }
}
