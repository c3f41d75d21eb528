/*
 * Lets the user contribute one audio file under a given tab type. initView wires a title field, an
 * audio picker, a delete button and a post button. upload sends the file to Api.UPLOAD_FILE, reads
 * the data string of that JSON reply as the file's url, then posts it to contribute/add with the
 * type, title and note. audioPath and the title together decide whether the post button looks
 * selected and whether a tap uploads. The picker, the length limit and the upload dialog come from
 * the ContributeHelper this fragment gets from its host activity.
 */
package contribute

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import app.ui.binding.ContributeSoundToneBinding
import app.ui2.ToastUtils
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.jalrotro.richway.net.latest.Api
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.xcs.ttwallpaper.R
import org.json.JSONObject
import java.io.File

/**
 * The tone tabs of the contribute screen (call ring, message tone, charge
 * tone), created by ContributeActivity through uploadContribution(tabType, titleHint, declare).
 * Written after WallpaperContributeFragment: pick an audio file, give it a title (and a note),
 * post uploads the file and records it with contribute/add under the tab's type.
 */
class ToneContributeFragment : BaseBindingFragment<ContributeSoundToneBinding>() {
    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * ContributeHelper gets this same instance.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(ContributeHelper::class.java) }
    /**
     * Read lazily from the arguments uploadContribution sets; getInt gives 0 when the key is
     * absent.
     */
    private val type by lazy { requireArguments().getInt("type") }
    /**
     * Empty means no file is picked: isFormValid checks for this, and clearForm resets to it.
     */
    private var audioPath = ""

    override fun initView() {
        binding.etTitle.hint = requireArguments().getString("titleHint")
        binding.tvTips.text = requireArguments().getString("declare")
        viewModel.setMaxLength(binding.etTitle, 20)
        // Each title edit re-checks the post button, including the setText("") calls in clearForm.
        binding.etTitle.doAfterTextChanged { updateSubmitState() }
        binding.imgSel.setOnClickListener {
            viewModel.pickAudio(requireActivity()) { media ->
                audioPath = media.realPath
                // Only the last path segment is shown, e.g. /x/y/ring.mp3 is shown as ring.mp3.
                binding.tvFileName.text = File(audioPath).name
                binding.imgDel.visibility = View.VISIBLE
                updateSubmitState()
            }
        }
        binding.imgDel.setOnClickListener { clearForm() }
        // The selected look of tvPost is only visual, so the form is checked again on each tap and
        // an incomplete form posts nothing.
        binding.tvPost.setOnClickListener { if (isFormValid()) upload() }
        updateSubmitState()
    }

    override fun loadData() {
    }

    /**
     * The title needs at least one non-blank character, so a title of three spaces fails.
     */
    private fun isFormValid() = audioPath.isNotEmpty() && binding.etTitle.text?.isNotBlank() == true

    private fun updateSubmitState() {
        binding.tvPost.isSelected = isFormValid()
    }

    private fun clearForm() {
        audioPath = ""
        binding.tvFileName.text = ""
        binding.imgDel.visibility = View.GONE
        binding.etTitle.setText("")
        binding.etContent.setText("")
        updateSubmitState()
    }

    private fun upload() {
        // The title is trimmed only at its end, so leading spaces stay; the note is trimmed on
        // both sides.
        val name = binding.etTitle.text.toString().trimEnd()
        val content = binding.etContent.text.toString().trim()
        scopeDialog(viewModel.createUploadDialog(requireContext())) {
            try {
                // The file goes up first and its reply's data string becomes the url; if this
                // request or that parse throws, contribute/add is never sent and the catch below
                // runs.
                val body = Post<String>(Api.UPLOAD_FILE) { param("file", File(audioPath)) }.await()
                val res = Post<String>("contribute/add") {
                    addCommonBody("type" to type, "name" to name, "content" to content, "url" to JSONObject(body).getString("data"))
                }.await()
                // Only code 200 counts as success and clears the form; any other code leaves the
                // entries in place.
                if (JSONObject(res).getInt("code") == 200) {
                    ToastUtils.showActivityResToast(requireActivity(), R.string.contribute_success)
                    clearForm()
                } else {
                    ToastUtils.showActivityResToast(requireActivity(), R.string.contribute_fail)
                }
            } catch (e: Exception) {
                ToastUtils.showActivityResToast(requireActivity(), R.string.contribute_fail)
            }
        }
    }

    companion object {
        /**
         * Sets the three arguments the fragment reads; a fragment built without them has no
         * arguments, and requireArguments throws in initView.
         */
        fun uploadContribution(type: Int, titleHint: String, declare: String) = ToneContributeFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("titleHint", titleHint)
                putString("declare", declare)
            }
        }
    }
}
