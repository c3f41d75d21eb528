/*
 * Covers the font detail screen of the ui package, reached from the older SearchActivity and from
 * RecommendFontActivity. detail() touches a listed font, builds the started intent into the detail
 * and waits for the served size. The two tests differ by ROM and maker: under EMUI the font is
 * saved as a Huawei theme file and the install steps show; under another maker a dialog offers
 * other fonts, which finishes the detail and sets HomeActivity.fontTabFlow.
 */
package com.jalrotro.richway.font

import android.content.Intent
import android.os.Environment
import app.binding.RomUtils
import app.kvstore.AppSettings
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.activity.FontDetailActivity
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.activity.RecommendFontActivity
import com.jalrotro.richway.ui.activity.SearchActivity
import com.xcs.ttwallpaper.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.io.File

/** The font detail that the older search and recommended fonts open: the font by its id, used as the phone's maker allows. */
@RunWith(StandInRunner::class)
class OlderFontDetailTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Both values are static and outlive the test, so they are reset after each one.
     */
    @After fun reset() {
        RomUtils.romName = null
        HomeActivity.fontTabFlow.value = false // a later home screen would open on the font tab
    }

    /** Opens the detail that [list] starts when [name] is tapped in it. */
    private fun detail(list: android.app.Activity, name: String): FontDetailActivity {
        Screens.clickItem(list.window.decorView, name, R.id.item_root)
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(FontDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(FontDetailActivity::class.java, intent).setup().get()
        // "0.3M" shows only once the detail fetched for the font has arrived; the title check
        // below relies on it.
        StandIn.waitFor("the served detail") { detail.binding.tvSize.text == "0.3M" }
        assertEquals(name, detail.binding.tvTitle.text.toString())
        return detail
    }

    @Test
    fun aSearchedFontDownloadsOnHuaweiAndShowsTheInstallSteps() {
        Screens.started()
        Screens.storage(allFilesAccess = true)
        val search = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        search.binding.searchEdit.setText("Brush")
        search.binding.searchButton.performClick()
        StandIn.waitFor("the results") { "Cute Brush" in Screens.texts(search.binding.fontRecycler) }
        val detail = detail(search, "Cute Brush")
        // The intro comes from the served detail as well.
        assertEquals("Soft brush strokes.", detail.binding.tvIntro.text.toString())
        StandIn.waitFor("the recommended fonts") { "Round Hand" in Screens.texts(detail.binding.rvRecommend) }

        RomUtils.romName = "EMUI" // read from a system property, which ShadowBuild does not set; after the start-up's probe
        AppSettings.instance.isMember2 = true
        // The download starts from the progress view.
        detail.binding.downloadProgress.performClick()
        StandIn.waitFor("the download") { detail.binding.tvDownload.text == app.getString(R.string.download_com) }
        // Under EMUI the file goes to Huawei/Themes in external storage with a .hwt name, yet must
        // hold the served font's bytes unchanged.
        val file = File(Environment.getExternalStorageDirectory(), "Huawei/Themes/Cute Brush.hwt")
        assertArrayEquals(File("stubs/server/data/files/font.ttf").readBytes(), file.readBytes())
        StandIn.waitFor("the install steps") { app.getString(R.string.install_tips) in Screens.allTexts() }
    }

    @Test
    fun onAnotherMakerARecommendedFontOffersToLookAtOthers() {
        // The maker is set before the start-up so all that reads it sees samsung; romName is null
        // as the reset leaves it.
        ShadowBuild.setManufacturer("samsung")
        RomUtils.romName = null
        Screens.started()
        val others = Robolectric.buildActivity(RecommendFontActivity::class.java,
            Intent(app, RecommendFontActivity::class.java).putExtra("keyword", "Pen")).setup().get()
        StandIn.waitFor("the keyword's fonts") { "Free Pen" in Screens.texts(others.binding.rvFont) }
        val detail = detail(others, "Free Pen")

        AppSettings.instance.isMember2 = true
        detail.binding.downloadProgress.performClick()
        StandIn.waitFor("the maker's dialog") { app.getString(R.string.font_not_use_tips) in Screens.allTexts() }
        // The single confirm button reads look_other; clicking it must finish the detail and set
        // the flag that opens home on the font tab.
        Screens.clickItem(StandIn.windows().last(), app.getString(R.string.look_other), R.id.tv_single_confirm)
        assertTrue(detail.isFinishing)
        assertEquals(true, HomeActivity.fontTabFlow.value)
    }
}
