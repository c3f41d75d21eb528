package com.jalrotro.richway.font

import android.app.Activity
import android.app.AppOpsManager
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import com.jalrotro.richway.start.StandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** What the font, icon and status-bar tests share, beside [StandIn]. */
object Screens {
    /** What the program's start leaves behind: terms agreed, start-up run (login at the server). */
    fun started() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
        AppSettings.isShowSexActivity = false
        AppSettings.showeHomeGuide = true
        AppInitializer.instance.initSdks()
        StandIn.waitFor("the login") { AppSettings.instance.userId2 != 0 }
    }

    /** Storage as on a device: the uid names the package, a primary external volume; [allFilesAccess] granted or not. */
    fun storage(allFilesAccess: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("emulated")
        if (allFilesAccess) shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /** Visible texts under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    fun allTexts() = StandIn.windows().flatMap { texts(it) }

    /** The shown view under [root] whose text is [text]. */
    fun viewWithText(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the item showing [text]: its nearest ancestor with the id [itemId], or else its child of [root]. */
    fun clickItem(root: View, text: String, itemId: Int = View.NO_ID) {
        var view: View? = viewWithText(root, text) ?: throw AssertionError("no \"$text\" shown")
        while (view != null && (if (itemId == View.NO_ID) view.parent !== root else view.id != itemId))
            view = view.parent as? View
        (view ?: throw AssertionError("\"$text\" is in no item")).performClick()
    }

    /** Lets the main looper run for [seconds] of wall time. */
    fun idle(seconds: Long) {
        val end = System.currentTimeMillis() + seconds * 1000
        StandIn.waitFor("time to pass") { System.currentTimeMillis() > end }
    }
}
