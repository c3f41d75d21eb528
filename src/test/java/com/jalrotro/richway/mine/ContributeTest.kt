/*
 * Logs in from the Mine tab, opens the contribution screen and gives it a picture by calling
 * PictureSelector's result listener directly, after checking that the gallery's activity was
 * started. Once a name is typed and the post is tapped, the test checks the success text, that the
 * server's uploads listing names the file, and that the single contribute/add report holds both
 * the name and the file.
 */
package com.jalrotro.richway.mine

import android.app.Activity
import android.widget.EditText
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.jalrotro.richway.start.StandInRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** A wallpaper contribution with a picture, uploaded and listed by the server. */
@RunWith(StandInRunner::class)
class ContributeTest {
    @Test
    fun aContributedPictureIsUploadedAndListed() {
        val app = RuntimeEnvironment.getApplication()
        // The image and video read permissions are granted before the gallery is asked for.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        val home = openMine()
        home.loginByPhone("13800000051")
        tapText(app.getString(R.string.contribute_title))
        val contribute = home.open<Activity>()
        settle(300)
        click(R.id.img_sel)
        // The gallery PictureSelector opened hands back the chosen picture.
        assertTrue(shadowOf(contribute).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib"))
        // The picture is copied into the cache directory as sea.png, the name later looked for on
        // the server.
        val picture = File(app.cacheDir, "sea.png").apply { writeBytes(File("stubs/server/data/files/p2.png").readBytes()) }
        // realPath is set to the copied file's path.
        val media = LocalMedia.generateLocalMedia(app, picture.path).apply { realPath = picture.path }
        // Calling the selector's result listener hands the picture back as if it were chosen in
        // the gallery.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        settle(300)
        view<EditText>(R.id.et_name).setText("Sea")
        settle(300)
        click(R.id.tv_post)
        waitFor { allTexts().contains(app.getString(R.string.contribute_success)) }
        assertTrue(allTexts().contains(app.getString(R.string.contribute_success)))
        // The server's uploads listing must name the uploaded file.
        val uploads = URL(StandIn.server.baseUrl() + "uploads").readText()
        assertTrue(uploads, uploads.contains("sea.png"))
        val listed = StandIn.reports().single { it.contains("contribute/add") }
        assertTrue(listed, listed.contains("Sea") && listed.contains("sea.png"))
    }
}
