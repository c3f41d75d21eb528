/*
 * Gathers helpers for the contribute screens: a fixed list of contribution kinds built lazily from
 * string resources, a non-cancelable upload-progress dialog, an input-length limiter and three
 * media pickers. Each picker first asks XXPermissions for a media-read permission, passing through
 * the PermissionCallback interceptor. On a grant, a nested permission callback opens
 * PictureSelector in single-select mode for one media type, and a nested result callback hands the
 * first picked LocalMedia to the caller's block. On a denial, a toast appears only when the system
 * will no longer prompt. Only the audio path filters the pick, accepting only files whose
 * extension is mp3.
 */
package contribute

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.base.BaseViewModel
import app.binding.GlideImageEngine
import app.binding.GridSelectAnimator
import app.model.PermissionHelper
import app.model.PermissionCallback
import app.ui.binding.ViewLoadingBinding
import app.ui2.ToastUtils
import com.jalrotro.richway.App
import com.jalrotro.richway.mine.contribute.ContributeCreate
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.xcs.ttwallpaper.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File

class ContributeHelper : BaseViewModel() {
    /**
     * Lazy, so the getString calls run on the first getContributeItems call and App.context must
     * be ready by then. The list is built once and reused. Each entry pairs an id (0, 3, 4 or 5)
     * with a title, a hint and a declaration text, in that order.
     */
    private val contributeItems = lazy {
        listOf(
            ContributeCreate(
                0,
                App.context.getString(R.string.contribute_wallpaper),
                App.context.getString(R.string.edit_wallpaper_name),
                App.context.getString(R.string.post_tips)
            ), ContributeCreate(
                3,
                App.context.getString(R.string.contribute_call),
                App.context.getString(R.string.contribute_call_title_tip),
                App.context.getString(R.string.contribute_call_declare)
            ), ContributeCreate(
                4,
                App.context.getString(R.string.contribute_message),
                App.context.getString(R.string.contribute_charge_title_tip),
                App.context.getString(R.string.contribute_message_declare)
            ), ContributeCreate(
                5,
                App.context.getString(R.string.contribute_charge),
                App.context.getString(R.string.contribute_charge_title_tip),
                App.context.getString(R.string.contribute_charge_declare)
            )
        )
    }

    /**
     * Returns the dialog without showing it. Back presses and outside taps cannot close it, so the
     * caller must show it and later dismiss it itself.
     */
    fun createUploadDialog(context: Context): Dialog {
        // 上传dialog
        val dialog = Dialog(context)
        val binding = ViewLoadingBinding.inflate(dialog.layoutInflater).apply {
            tvLoad.text = "上传中..."
            tvLoad.setTextColor(context.resources.getColor(com.alex.gromore.R.color.white))
        }
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // The transparent window background means only the loading view is drawn, with no default
        // dialog frame behind it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * 仅音频格式查询
     */
    fun pickAudio(activity: FragmentActivity, block: (LocalMedia) -> Unit) {
        // The block runs later and asynchronously, and only after the permission is granted and
        // the picked file passes the mp3 check in AudioResultCallback.
        XXPermissions.with(activity)
            .permission(Manifest.permission.READ_MEDIA_AUDIO)
            .interceptor(
                PermissionCallback(
                    PermissionHelper(activity)
                )
            )
            .request(AudioPermissionCallback(activity, block))
    }

    fun pickAllMedia(activity: FragmentActivity, block: (LocalMedia) -> Unit) {
        // Images and videos are passed together in one permission call. The result reaches block
        // with no type or extension check.
        XXPermissions.with(activity)
            .permission(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            .interceptor(
                PermissionCallback(
                    PermissionHelper(activity)
                )
            )
            .request(AllMediaPermissionCallback(activity, block))
    }

    fun pickImage(activity: FragmentActivity, block: (LocalMedia) -> Unit) {
        XXPermissions.with(activity)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .interceptor(
                PermissionCallback(
                    PermissionHelper(activity)
                )
            )
            .request(ImagePermissionCallback(activity, block))
    }

    /**
     * Replaces every filter already set on the EditText with this single length filter. For
     * example, with maxLength 20, pasting 25 characters keeps only the first 20.
     */
    fun setMaxLength(editText: EditText, maxLength: Int) {
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    /**
     * 仅音频格式查询
     */
    internal class AudioPermissionCallback(
        private val activity: FragmentActivity,
        private val block: (LocalMedia) -> Unit
    ) : OnPermissionCallback {

        /**
         * super.onDenied always runs first. The toast is shown only when doNotAskAgain is true.
         */
        override fun onDenied(deniedList: List<String>, doNotAskAgain: Boolean) {
            super.onDenied(deniedList, doNotAskAgain)
            if (doNotAskAgain) {
                ToastUtils.showActivityResToast(activity, R.string.txt_open_recard)
            }
        }

        /**
         * isAll is not checked, so the gallery opens whenever this callback runs. The picker shows
         * audio only, with one selection and no camera tile, and its two 60-second settings cap
         * the duration of what can be picked.
         */
        override fun onGranted(grantedList: List<String>, isAll: Boolean) {
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofAudio())
                .setSelectorUIStyle(PictureSelectorStyle())
                .setImageEngine(
                    GlideImageEngine.getInstance()
                )
                .setFilterVideoMaxSecond(60)
                .setSelectMaxDurationSecond(60)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .isPreviewImage(true)
                .setGridItemSelectAnimListener(
                    GridSelectAnimator()
                )
                .forResult(AudioResultCallback(activity, block))
        }

        /**
         * Holds the activity as well as the block so it can show the rejection toast.
         */
        internal class AudioResultCallback(
            private val activity: FragmentActivity,
            private val block: (LocalMedia) -> Unit
        ) :
            OnResultCallbackListener<LocalMedia> {
            override fun onResult(localMedias: ArrayList<LocalMedia>?) {
                localMedias?.firstOrNull()?.let {
                    // For example, "song.MP3" yields "MP3" and reaches the block, while "clip.m4a"
                    // yields "m4a" and only shows the toast.
                    val extension = File(it.realPath).extension
                    // The check uses the extension of realPath and ignores case, so a file with
                    // no extension or a non-mp3 one gets the toast and block is not called.
                    if (!extension.equals("mp3", ignoreCase = true)) {
                        ToastUtils.showActivityToast(activity, "目前只支持mp3投稿哦")
                    } else {
                        block.invoke(it)
                    }

                }
            }

            /**
             * A cancel does nothing: the block is not called and no toast is shown.
             */
            override fun onCancel() {
            }
        }
    }


    /**
     * 图片和视频文件查询
     */
    internal class AllMediaPermissionCallback(
        private val activity: FragmentActivity,
        private val block: (LocalMedia) -> Unit
    ) : OnPermissionCallback {
        /**
         * This matches the audio callback's denial handling; the same resource toast is shown only
         * when doNotAskAgain is true.
         */
        override fun onDenied(deniedList: List<String>, doNotAskAgain: Boolean) {
            super.onDenied(deniedList, doNotAskAgain)
            if (doNotAskAgain) {
                ToastUtils.showActivityResToast(activity, R.string.txt_open_recard)
            }
        }

        /**
         * isAll is ignored, so a grant of only images or only videos still opens the full gallery.
         * Both images and videos are listed, with videos longer than 20 seconds filtered out, and
         * one item can be picked.
         */
        override fun onGranted(grantedList: List<String>, isAll: Boolean) {
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofAll())
                .setSelectorUIStyle(PictureSelectorStyle())
                .setImageEngine(
                    GlideImageEngine.getInstance()
                )
                .setFilterVideoMaxSecond(20)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .isPreviewImage(true)
                .setGridItemSelectAnimListener(
                    GridSelectAnimator()
                )
                .forResult(AllMediaResultCallback(block))
        }

        /**
         * Needs no activity because it never shows a toast and forwards the pick unchanged.
         */
        internal class AllMediaResultCallback(private val block: (LocalMedia) -> Unit) :
            OnResultCallbackListener<LocalMedia> {
            override fun onResult(localMedias: ArrayList<LocalMedia>?) {
                localMedias?.firstOrNull()?.let {
                    block.invoke(it)
                }
            }

            /**
             * Cancelling leaves the block uncalled.
             */
            override fun onCancel() {
            }
        }
    }

    /**
     * 图片文件查询
     */
    internal class ImagePermissionCallback(
        private val activity: FragmentActivity,
        private val block: (LocalMedia) -> Unit
    ) : OnPermissionCallback {
        /**
         * The toast only appears when doNotAskAgain is true; otherwise a denial ends silently
         * after super.onDenied.
         */
        override fun onDenied(deniedList: List<String>, doNotAskAgain: Boolean) {
            super.onDenied(deniedList, doNotAskAgain)
            if (doNotAskAgain) {
                ToastUtils.showActivityResToast(activity, R.string.txt_open_recard)
            }
        }

        /**
         * Images only, with no duration settings, one selection and no camera tile. The result
         * goes straight to ImageResultCallback.
         */
        override fun onGranted(grantedList: List<String>, isAll: Boolean) {
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureSelectorStyle())
                .setImageEngine(
                    GlideImageEngine.getInstance()
                )
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .isPreviewImage(true)
                .setGridItemSelectAnimListener(
                    GridSelectAnimator()
                )
                .forResult(ImageResultCallback(block))
        }

        internal class ImageResultCallback(
            private val block: (LocalMedia) -> Unit
        ) :
            OnResultCallbackListener<LocalMedia> {
            /**
             * A null or empty result list calls nothing. With several items, only the first would
             * reach the block, although single mode should give one.
             */
            override fun onResult(localMedias: ArrayList<LocalMedia>?) {
                localMedias?.firstOrNull()?.let { block.invoke(it) }
            }

            /**
             * A cancel is ignored, so the caller gets no signal.
             */
            override fun onCancel() {
            }
        }

    }


    /**
     * The first call builds the lazy list, and later calls return that same list.
     */
    fun getContributeItems(): List<ContributeCreate> = contributeItems.value
}
