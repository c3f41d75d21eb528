package com.jalrotro.richway.wallpaper

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.jalrotro.richway.mine.StandIn.reports
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.activity.PostWallpaperActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/** Posting a wallpaper with a picture picked in the gallery. */
@RunWith(StandInRunner::class)
class PostWallpaperTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var screen: PostWallpaperActivity

    /** Nothing in the app opens the screen: it starts as the system would start it. */
    @Before
    fun setUp() {
        StandIn.firstRun()
        screen = Robolectric.buildActivity(PostWallpaperActivity::class.java, Intent(app, PostWallpaperActivity::class.java)).setup().get()
    }

    /** Taps the picture, picks [picture] in the gallery the picker opens, and types [name]. */
    private fun pick(picture: File, name: String) {
        // PictureSelector ignores a start within 600 ms of its last one or of the clock's zero (a double-tap guard); a user is slower.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StandIn.tap("iv_wallpaper")
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).nextStartedActivity // the same start, in Robolectric's list of all starts
        val picker = Robolectric.buildActivity(Class.forName(request.intent.component!!.className) as Class<Activity>, request.intent).setup().get()
        assertTrue(shadowOf(picker).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib"))
        val media = LocalMedia.generateLocalMedia(app, picture.path).apply { realPath = picture.path }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        assertTrue(picker.isFinishing)
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(StandIn.view("iv_delete") != null && StandIn.view("add_image_hint") == null) // the picture is shown
        screen.findViewById<EditText>(R.id.et_name).setText(name)
    }

    /** A post whose picture is gone fails and leaves the screen open; the next picture is posted, stored by the server, and the screen closes. */
    @Test
    fun aPostedWallpaperIsStoredByTheServerAndAFailedPostKeepsTheScreenOpen() {
        val gone = File(app.cacheDir, "gone.png").apply { writeBytes(File("stubs/server/data/files/p2.png").readBytes()) }
        pick(gone, "Gone")
        gone.delete()
        StandIn.tap("tv_post")
        StandIn.waitFor("the failure") { ShadowToast.shownToastCount() > 0 }
        assertFalse(ShadowToast.getTextOfLatestToast() == app.getString(R.string.upload_success) || screen.isFinishing)

        val picture = File(app.cacheDir, "dawn.png").apply { writeBytes(File("stubs/server/data/files/p2.png").readBytes()) }
        pick(picture, "Dawn")
        StandIn.tap("tv_post")
        StandIn.waitFor("the upload") { screen.isFinishing }
        assertEquals(app.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast())
        val uploads = URL(com.jalrotro.richway.mine.StandIn.server.baseUrl() + "uploads").readText()
        assertTrue(uploads, uploads.contains("dawn.png") && uploads.contains("file/uploadContribute") && !uploads.contains("gone.png"))
        val posted = reports().single { it.contains("contribute/add") }
        assertTrue(posted, posted.contains("Dawn") && posted.contains("dawn.png"))
    }
}
