/*
 * Keeps a locally stored set of favorited font ids in step with the server, and downloads font
 * files to a folder chosen by ROM type. updateCollectStatus replaces the stored set with the
 * server's list. updateCollectIcon reads that set to pick a drawable. clickCollect toggles an id
 * in the set, updates the icon and reports the change. clickDownload asks for the all-files
 * storage permission and starts download only once it is granted; progress reaches the caller on
 * the main thread, and a failure ends with a progress of 100.
 */
package font.list

import android.os.Environment
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.RomUtils
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings
import app.model.PermissionHelper
import app.model.PermissionCallback
import app.ui2.ToastUtils
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.utils.scopeNet
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.font.model.FontListModel
import com.jalrotro.richway.font.model.FontModel
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.xcs.ttwallpaper.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

object FontHelper {

    /**
     * Read once, when the object is first initialized.
     */
    val STORAGE_ROOT: String = Environment.getExternalStorageDirectory().absolutePath

    // Honor theme folder if present, otherwise the Huawei one
    private fun getThemesDir(): String {
        val honor = "$STORAGE_ROOT/Honor/Themes/"
        val huawei = "$STORAGE_ROOT/Huawei/Themes/"
        // The check runs on every call, and the Huawei path is returned even when neither folder
        // exists.
        return if (File(honor).exists()) honor else huawei
    }

    /**
     * Chosen on first access and then cached, so a Honor folder created later does not change it.
     * Both theme paths end with a slash.
     */
    val downloadDir: String by lazy {
        if (RomUtils.isEmui()) {
            getThemesDir()
        } else {
            "${STORAGE_ROOT}/Download/qiqu/"
        }
    }


    private val TAG = "FontHelper"

    fun updateCollectStatus() {
        scopeNet {
            val result = Post<FontListModel>("unifiedFont/getCollect") {
                addCommonBody(
                    "current" to 1,
                    "size" to 300
                )
            }.await()
            // Ids are kept as strings, and a null record list clears the stored set. Only one page
            // of up to 300 records is read, so with 350 favorites the last 50 are not stored.
            val collectedIds = result.records?.map { it.id.toString() }?.toSet() ?: emptySet()
            Log.d("ggggg", "updateCollectStatus: $collectedIds")
            AppSettings.instance.fontCollectedIds = collectedIds
        }
    }

    fun updateCollectIcon(id: Int, textView: TextView) {
        val appSettings = AppSettings.instance
        val fontCollectedIds = appSettings.fontCollectedIds
        val idString = id.toString()
        // The int id is matched as a string, so id 7 matches the stored "7".
        val iconRes = if (fontCollectedIds.contains(idString)) {
            R.drawable.collected_icon_1
        } else {
            R.drawable.collect_icon
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(textView.context, iconRes),
            null,
            null
        )
    }

    fun clickCollect(id: Int, textView: TextView) {
        val appSettings = AppSettings.instance
        val fontCollectedIds = appSettings.fontCollectedIds
        val idString = id.toString()
        if (fontCollectedIds.contains(idString)) {
            // The set is copied, changed and assigned back, so the setter receives a new set
            // rather than the stored one mutated in place.
            appSettings.fontCollectedIds = (fontCollectedIds.toMutableSet().apply {
                remove(idString)
            })
            // On removal the icon changes at once. The report runs in scopeNet, which is not tied
            // to the view, so it can outlive the view.
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(textView.context, R.drawable.collect_icon),
                null,
                null
            )
            scopeNet {
                Post<String>("stat/report") {
                    addCommonBody(
                        "type" to 3,
                        "fontId" to id,
                        "isYes" to 0,
                        "module" to 1
                    )
                }.await()
            }
        } else {
            // The stored set changes before the report. The icon and the toast come after the
            // report's await, so they appear only if that request returns.
            appSettings.fontCollectedIds = (fontCollectedIds.toMutableSet().apply {
                add(idString)
            })
            textView.scopeNetLife {
                Post<String>("stat/report") {
                    addCommonBody(
                        "type" to 3,
                        "fontId" to id,
                        "isYes" to 1,
                        "module" to 1
                    )
                }.await()
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(textView.context, R.drawable.collected_icon_1),
                    null,
                    null
                )
                // The toast is shown only when a front activity is tracked.
                ActivityTracker.instance.frontActivity?.let {
                    ToastUtils.showActivityToast(
                        it,
                        textView.context.getString(R.string.collect_success),
                        R.drawable.collect_toast_icon
                    )
                }
            }
        }

    }

    fun clickDownload(activity: FragmentActivity,fontModel: FontModel,progress:(Int)->Unit){
            XXPermissions.with(activity)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .interceptor(PermissionCallback(PermissionHelper(activity),{ allPermissions: List<String>, confirmed: Boolean ->
                    if (confirmed && allPermissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        activity.scopeNetLife {
                            delay(500)
                        }
                    }

                }))
                .request(object : OnPermissionCallback{
                    // On denial no download starts; only the toast is shown.
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        ActivityTracker.instance.frontActivity?.let {
                            ToastUtils.showActivityToast(
                                it,
                                "下载错误，申请权限失败"
                        )}
                    }

                    // Only one permission is requested, so the grant callback starts the download
                    // without checking `all`.
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        download(activity,fontModel,progress)
                    }


                })
    }

    private fun download(activity: FragmentActivity,model:FontModel,progress:(Int)->Unit){
        activity.scopeNetLife {
            // The directory is created when it is missing, before it is handed to the request.
            val downloadFile = File(downloadDir).let {
                if (it.exists().not()) {
                    it.mkdirs()
                }
                val file = Get<File>(model.fontUrl) {
                    setDownloadDir(it)
                    // The name is built from the model name plus the text after the URL's last
                    // dot. For example, "Kai" with ".../b.ttf" gives "Kai.ttf"; with no dot in the
                    // URL, the whole URL is appended instead.
                    setDownloadFileName(model.name + "." + model.fontUrl.substringAfterLast("."))
                    setDownloadFileNameConflict()
                    setDownloadTempFile()
                    addDownloadListener(object : ProgressListener() {
                        override fun onProgress(p: Progress) {
                            // Progress callbacks are switched to the main dispatcher before they
                            // reach the caller's lambda, so the lambda can touch views.
                            launch(Dispatchers.Main){
                                progress(p.progress())
                            }
                        }
                    })
                }.await()
                file
            }
            // The report is sent only after the file has arrived. If the report fails, the catch
            // block below still runs and shows the failure toast, even though the file is saved.
            Post<String>("stat/report") {
                addCommonBody(
                    "type" to 1,
                    "fontId" to model.id,
                    "isYes" to 1,
                    "module" to 1
                )
            }.await()
        }.catch { throwable ->
            Log.e(TAG, "download error: ${throwable.message}")
            ActivityTracker.instance.frontActivity?.let {
                ToastUtils.showActivityResToast(it,R.string.down_failure)
            }
            // The caller receives a final value of 100 even when the download or the report fails.
            progress(100)
        }
    }
}
