package com.jalrotro.richway.theme

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.binding.RomUtils
import app.kvstore.AppSettings
import com.jalrotro.richway.StandIn
import com.jalrotro.richway.mine.collect.MyCollectActivity
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.activity.IconDetailActivity
import com.jalrotro.richway.ui.activity.WebActivity
import com.xcs.ttwallpaper.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The icon sets of the status-bar tab: browse, apply as the device's maker allows, collect. */
@RunWith(RobolectricTestRunner::class)
class IconsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StandIn.start() }

        /** Opens [name] from the tab's page titled [tab], as its list starts the detail. */
        fun openFromStatusBarTab(tab: Int, name: String): Intent {
            StandIn.started()
            val app = RuntimeEnvironment.getApplication()
            val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
            home.binding.widgetView.performClick()
            StandIn.until(what = "the tab titles") { app.getString(tab) in StandIn.texts(home) }
            StandIn.clickItem(home.window.decorView, app.getString(tab))
            StandIn.until(what = "the list") { StandIn.viewWithText(home.window.decorView, name) != null }
            val list = generateSequence(StandIn.viewWithText(home.window.decorView, name)) { it.parent as? android.view.View }
                .first { it is RecyclerView }
            StandIn.clickItem(list, name)
            return shadowOf(home).nextStartedActivity
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After fun rom() { RomUtils.romName = null }

    private fun detail(name: String): IconDetailActivity {
        StandIn.storage(allFilesAccess = true)
        val intent = openFromStatusBarTab(R.string.icon, name)
        return Robolectric.buildActivity(IconDetailActivity::class.java, intent).setup().get().also {
            StandIn.until(what = "the detail") { it.binding.tvIntroduction.text.isNotEmpty() && it.binding.tvIntroduction.isShown }
            AppSettings.instance.isMember2 = true
        }
    }

    @Test
    fun onEmuiTheIconThemeIsDownloadedToTheThemesFolder() {
        RomUtils.romName = "EMUI"
        val detail = detail("Candy icons")
        detail.binding.downloadView.performClick()
        StandIn.until(what = "the download") { detail.binding.tvDownload.text == app.getString(R.string.download_com) }
        val themes = File(android.os.Environment.getExternalStorageDirectory(), "Huawei/Themes/icon-Candy icons.hwt")
        assertArrayEquals(File("stubs/server/data/files/theme.zip").readBytes(), themes.readBytes())
        StandIn.until(what = "the install steps") { app.getString(R.string.install_tips) in StandIn.allTexts() }
    }

    @Test
    fun elsewhereTheThemeStorePageOfTheSetOpens() {
        val detail = detail("Leaf icons")
        detail.binding.downloadView.performClick()
        StandIn.until(what = "the not-usable dialog") { app.getString(R.string.icon_not_use_tips2) in StandIn.allTexts() }
        StandIn.clickItem(StandIn.windows().last(), app.getString(R.string.go_theme_store_install))
        StandIn.until(what = "the store page") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(WebActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun collectedIconSetShowsInMyCollection() {
        val detail = detail("Line icons")
        detail.binding.tvCollect.performClick()
        StandIn.until(what = "the collect report") { StandIn.reports().any { it.toString().contains("1002") } }
        val mine = Robolectric.buildActivity(MyCollectActivity::class.java,
            MyCollectActivity.createIntent(app, MyCollectActivity.OpenType.TO_MY_ICON)).setup().get()
        StandIn.until(what = "the collected icons") { "Line icons" in StandIn.texts(mine) }
    }
}
