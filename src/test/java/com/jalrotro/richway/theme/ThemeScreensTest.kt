package com.jalrotro.richway.theme

import android.app.WallpaperManager
import android.content.Intent
import android.widget.GridLayout
import com.jalrotro.richway.font.Screens
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.xc.boutique.theme.ui.activity.WallpaperPreviewActivity
import com.xc.boutique.theme.ui.activity.WallpaperSettingActivity
import com.xc.boutique.theme.ui.activity.WallpaperShowActivity
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The theme flavour's screens (declared, no opener), started with a plain intent as the system would. */
@RunWith(StandInRunner::class)
class ThemeScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = StandIn.firstRun()

    @Test
    fun aThemeIsShownPreviewedUsedAndItsWallpaperSet() {
        // The theme screen shows the theme its intent names: name, description and its 19 icons.
        val show = Robolectric.buildActivity(WallpaperShowActivity::class.java,
            Intent(app, WallpaperShowActivity::class.java).putExtra("wallpaperId", 2L)).setup().get()
        StandIn.waitFor("the theme page") { "皮皮" in Screens.texts(show) }
        assertTrue("皮卡丘" in Screens.texts(show))
        assertEquals(19, show.findViewById<GridLayout>(R.id.theme_icons).childCount)
        // Its share link ends with the theme's id.
        StandIn.tap("wid_share")
        val shared = shadowOf(show).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("themeShare/2"))

        // A picture opens full screen in the preview; a tap closes it.
        val preview = Robolectric.buildActivity(WallpaperPreviewActivity::class.java, Intent(app, WallpaperPreviewActivity::class.java)
            .putExtra("PicturePath", "android.resource://${app.packageName}/${R.mipmap.theme2_detail1}")).setup().get()
        StandIn.waitFor("the picture") { preview.binding.previewImage.drawable != null }
        preview.binding.previewImage.performClick()
        assertTrue(preview.isFinishing)

        // "Use" opens the setting screen on that theme: its wallpaper tab sets the theme's picture, its icon tab shows the icons.
        StandIn.tap("wid_use_btn")
        val setting = Robolectric.buildActivity(WallpaperSettingActivity::class.java, shadowOf(show).nextStartedActivity).setup().get()
        StandIn.tap("set_wallpaper")
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        StandIn.tap("installLayout")
        assertEquals(19, setting.findViewById<GridLayout>(R.id.theme_icons).childCount)
    }
}
