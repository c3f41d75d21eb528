/*
 * Gathers app-wide helpers: bitmap recompression, screen size maths, build and membership flags,
 * and launchers for web pages, store listings, chats, sharing, the home screen and a ROM-specific
 * theme store. Most launchers set ActivityTracker.skipNextAd just before starting an outside
 * screen, while shareApp and goHome do not. The theme-store helpers pick a package from
 * RomUtils.getRomId and fall back through MIUI and Oppo specific paths when no launch intent
 * exists. Failures are mostly swallowed, or shown as a toast.
 */
package app.binding

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings
import app.ui2.ToastUtils
import com.jalrotro.richway.App
import com.jalrotro.richway.ui.activity.WebActivity
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.delay
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * APP 工具类
 */
object AppUtil {

    /**
     * 以 ARGB_4444 读取图片，按 JPEG 质量 80 压缩后重新解码
     */
    fun loadCompressedBitmap(path: String?): Bitmap? {
        // Stays null and is returned as null when decoding or compression throws.
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_4444
            // decodeFile gives null for a missing or undecodable path, which ends the method with
            // null before any compression.
            val originalBitmap = BitmapFactory.decodeFile(path, options) ?: return null
            val outputStream = ByteArrayOutputStream()
            // Round-trips through an in-memory JPEG at quality 80, so the returned bitmap is a new
            // decode carrying JPEG artifacts rather than the original pixels.
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            val inputStream: InputStream = ByteArrayInputStream(outputStream.toByteArray())
            bitmap = BitmapFactory.decodeStream(inputStream)
            outputStream.close()
        } catch (fileNotFoundException: FileNotFoundException) {
            fileNotFoundException.printStackTrace()
        } catch (io: IOException) {
            io.printStackTrace()
        }
        return bitmap
    }

    fun getRateAppIntent(context: Context):Intent{
        // Only sets the flag and builds the intent; the caller decides whether to start it.
        ActivityTracker.skipNextAd = true
        val packageName: String = context.packageName
        val intent: Intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=$packageName")
        intent.resolveActivity(context.packageManager)
        return intent
    }

    /**
     * Converts pixels to inches per axis with the physical dpi and takes the hypotenuse, e.g.
     * 1080x2400 px at 400 dpi gives 2.7 and 6.0 in, so about 6.58 in.
     */
    fun getScreenDiagonalInches(): Double {
            val dm = App.context.resources.displayMetrics
            val widthPixel = dm.widthPixels
            val heightPixels = dm.heightPixels
            val widthDpi = dm.xdpi
            val heightDpi = dm.ydpi
            val widthInches = widthPixel / widthDpi.toDouble()
            val heightInches = heightPixels / heightDpi.toDouble()
            return sqrt(widthInches.pow(2.0) + heightInches.pow(2.0))
    }


    /**
     * Reads the system display metrics, not the app context's.
     */
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    fun isReleaseBuild(): Boolean = false

    fun isDebugBuild(): Boolean = false

    val isMember: Boolean get() = AppSettings.isMember

    /**
     * Paying needs a logged-in account unless the marketing mode ("2") lets guests pay.
     */
    fun needLogin(): Boolean = AppSettings.marketingInfo2.status != "2"

    val isBetaBuild: Boolean
        get() = false

    fun getThemeStorePackage(): String {
        var packageName = "com.huawei.android.thememanager"
        // Ids 1 to 4 map to their store packages; any other id keeps the same package as id 1.
        when (RomUtils.getRomId()) {
            1 -> packageName = "com.huawei.android.thememanager"
            2 -> packageName = "com.android.thememanager"
            3 -> packageName = "com.heytap.themestore"
            4 -> packageName = "com.bbk.theme"
        }
        return packageName
    }

    fun getThemeVersion(context: Context): String {
        var packageVersion: String
        packageVersion = try {
            val info: PackageInfo =
                context.packageManager.getPackageInfo("com.huawei.android.thememanager", 0)
            info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        // A versionName ending in "12" yields "12"; every other name, including the empty fallback
        // for a missing package, yields "11".
        return if (packageVersion.endsWith("12")) {
            "12"
        } else "11"
    }

    fun openQqChat(context: Context, key: String): Boolean {
        ActivityTracker.skipNextAd = true
        val intent = Intent()
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        // Reports false instead of throwing when no installed app handles the URI.
        return try {
            context.startActivity(intent)
            true
        } catch (e: java.lang.Exception) {
            // 未安装手Q或安装的版本不支持
            false
        }
    }

    fun openThemeStore(activity: Activity) {
        ActivityTracker.skipNextAd = true
        var intent: Intent? = activity.packageManager
            .getLaunchIntentForPackage(getThemeStorePackage())

        // Fallback order: the launch intent for the mapped package, then a direct component on
        // MIUI, then a second package on Oppo, otherwise a failure toast.
        if (intent != null) {
            activity.startActivity(intent)
        } else {
            try {
                if (RomUtils.isMiui()) {
                    intent = Intent()
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.component = ComponentName(
                        getThemeStorePackage(),
                        "${getThemeStorePackage()}.ThemeResourceTabActivity"
                    )
                    activity.startActivity(intent)
                } else if (RomUtils.isOppo()) {
                    intent = activity.packageManager
                        .getLaunchIntentForPackage("com.nearme.themestore")
                    if (intent != null) {
                        activity.startActivity(intent)
                    } else {
                        ToastUtils.showActivityResToast(activity, R.string.to_fail_tip)
                    }
                } else {
                    ToastUtils.showActivityResToast(activity, R.string.to_fail_tip)
                }
            } catch (e: Exception) {
                ToastUtils.showActivityResToast(activity, R.string.to_fail_tip)
            }

        }
    }

    fun openWebPage(link: String, context: Context) {
        ActivityTracker.skipNextAd = true
        val targetIntent = WebActivity.createIntent(context, link)
        // NEW_TASK lets a non-Activity context start the screen.
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(targetIntent)
    }

    fun openUrl(link: String,context: Context){
        ActivityTracker.skipNextAd = true
        // Exceptions, such as no activity handling the link, are dropped silently.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (exception: Exception) {
        }
    }

     fun shareApp(context:Context) {
        val textToShow = context.resources.getString(R.string.share_tips)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, textToShow)
        intent.type = "text/plain"
        // The chooser gets an empty title.
        context.startActivity(Intent.createChooser(intent, ""))
    }

    fun rateApp(context:Context){
        ActivityTracker.skipNextAd = true
        val packageName: String = context.packageName
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=$packageName")
        // Nothing happens when no app can handle the market URI.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    suspend fun toThemeStore(marketUrl: String, activity: Activity) {
        // Waits 2 s first; cancelling the coroutine during the wait means the URL is never opened.
        delay(2000)
        openUrl(marketUrl, activity)
    }

    fun goHome(){
        val homeIntent = Intent(Intent.ACTION_MAIN)
        homeIntent.addCategory(Intent.CATEGORY_HOME)
        // Required because the application context has no task of its own.
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        App.context.startActivity(homeIntent)
    }

    fun isPlayStoreBuild(): Boolean {
        return true
    }

}
