/*
 * Follows live wallpapers from their detail screens to the running engine. Each test reaches a
 * detail activity through a home list item, an interactive type, a couple list or an intro screen.
 * It taps the set button, reads the service named in the ACTION_CHANGE_LIVE_WALLPAPER picker
 * intent, then builds that service with Robolectric and creates an engine. The helpers walk the
 * view tree to find lists and texts, wait through StandIn.waitFor for asynchronous loads, and read
 * private fields by reflection. setUp adds a gravity sensor, a back camera and media info, and
 * fetches the user before any screen starts.
 */
package com.jalrotro.richway.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.hardware.Camera
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import com.aliyun.player.AliPlayerFactory
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.net.latest.model.WallpaperTypeModel
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.activity.TransparentUseActivity
import com.jalrotro.richway.ui.activity.TransparentWallPaperService
import com.jalrotro.richway.ui.activity.TransparentWallpaperActivity
import com.jalrotro.richway.wallpaper.couple.CoupleWallpaperListActivity
import com.jalrotro.richway.wallpaper.dual.DualVideoDetailActivity
import com.jalrotro.richway.wallpaper.dual.DualWallpaperService
import com.jalrotro.richway.wallpaper.interactive.MuyuDetailActivity
import com.jalrotro.richway.wallpaper.interactive.MuyuWpaperService
import com.jalrotro.richway.wallpaper.threed.ThreeDDetailActivity
import com.jalrotro.richway.wallpaper.threed.ThreeDWallpaperService
import com.jalrotro.richway.wallpaper.video.VideoDetailActivity
import com.jalrotro.richway.wallpaper.video.VideoWallpaperService
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.util.concurrent.CopyOnWriteArrayList

/** Live wallpapers set from their detail screens, and their engines as the system runs them. */
@RunWith(StandInRunner::class)
class LiveWallpaperTest {
    /**
     * The Robolectric application, read once per test instance; it builds every intent and owns
     * the sensor and permission shadows.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Flags are set before any screen is built; the user fetch comes last and is waited on, so
     * every test starts with a nonzero user id.
     */
    @Before
    fun setUp() {
        StandIn.firstRun()
        AppSettings.privacyAgreed = true
        AppSettings.isShowSexActivity = false
        AppSettings.showeHomeGuide = true
        AppSettings.showeHomeGuide = true
        // What a phone has: a gravity sensor, a back camera, and a player for any sound.
        shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager).addSensor(ShadowSensor.newInstance(android.hardware.Sensor.TYPE_GRAVITY))
        // Camera id 0, facing back, is the camera the transparent engine's preview is checked on.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // Every media source reports a 300 ms duration and no preparation delay, so any player of
        // a sound can prepare.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        AppInitializer.fetchUserInfo()
        // Waits until fetchUserInfo has stored a user whose id is not 0.
        StandIn.waitFor("the user") { AppSettings.userInfo.id != 0 }
    }

    /**
     * Depth-first: a RecyclerView is listed itself and its children are searched too; a view that
     * is not a ViewGroup yields nothing.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is ViewGroup -> listOfNotNull(view as? RecyclerView) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens the tree in pre-order, root first, then each child's subtree in order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Taps the shown text (its nearest clickable parent). */
    private fun tapText(text: String) {
        // Windows are reversed so the topmost window wins, such as a dialog over the activity;
        // only shown TextViews whose text is exactly equal match.
        val find = { StandIn.windows().reversed().flatMap { views(it) }.firstOrNull { it is TextView && it.isShown && it.text.toString() == text } }
        StandIn.waitFor(text) { find() != null }
        var view = find()!!
        // The matched text is often not clickable itself, so the click goes to its first ancestor
        // that has a click listener.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Idling the main looper runs what the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Scrolls the shown list to its first model that [matches] and returns that item's view. */
    private fun item(activity: Activity, what: String, matches: (Any?) -> Boolean): View {
        // A lambda, so each wait sees the current tree: the first shown list with a BindingAdapter
        // whose models contain a match.
        val list = { lists(activity.window.decorView).firstOrNull { it.isShown && it.adapter is BindingAdapter && it.models.orEmpty().any(matches) } }
        StandIn.waitFor(what) { list() != null }
        // The index in models is taken as the adapter position, so the scroll and the holder
        // lookup use the same number.
        val position = list()!!.models!!.indexOfFirst(matches)
        list()!!.scrollToPosition(position)
        // scrollToPosition only asks for the scroll; the holder exists once layout has run, which
        // is why this waits.
        StandIn.waitFor("$what laid out") { list()!!.findViewHolderForAdapterPosition(position) != null }
        return list()!!.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the shown list item of the wallpaper [name] and returns the intent the list starts. */
    private fun open(activity: Activity, name: String): Intent {
        val item = item(activity, name) { (it as? WallpaperModel)?.name == name }
        (item.findViewById<View>(R.id.layout_item_wallpaper) ?: item.findViewById(R.id.layout_item_wallpaper2)).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /** The interactive tab of the dynamic wallpapers, then one of its types. */
    private fun interactive(type: String): HomeActivity {
        // Builds a fresh home screen, opens the interactive tab by its label, and waits for that
        // tab's wallpapers before tapping the type entry.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        tapText("趣味互动")
        item(home, "the first type's wallpapers") { (it as? WallpaperModel)?.typeName == "趣味互动" }
        // The clicked item is the type entry, matched by name among WallpaperTypeItem models
        // rather than wallpaper models.
        item(home, type) { (it as? WallpaperTypeModel.WallpaperTypeItem)?.name == type }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /** Taps the detail's set button and returns the system picker's intent. */
    private fun picker(detail: Activity): Intent {
        // waitFor re-reads the queue on each check: intents with other actions are taken off and
        // dropped, and the picker intent is kept once found.
        StandIn.tap("settingView")
        var picker: Intent? = null
        StandIn.waitFor("the picker") {
            picker = generateSequence { shadowOf(detail).nextStartedActivity }.firstOrNull { it.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER }
            picker != null
        }
        return picker!!
    }

    /** The live wallpaper the system picker is asked for. */
    private fun set(detail: Activity): ComponentName = live(picker(detail))

    /**
     * EXTRA_LIVE_WALLPAPER_COMPONENT is the platform extra naming the service the picker is asked
     * to show; a missing extra fails at the !!.
     */
    private fun live(picker: Intent): ComponentName = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!

    /** What the system does with the chosen live wallpaper: binds its service and creates an engine on its surface. */
    private fun <T : WallpaperService> engine(service: Class<T>): WallpaperService.Engine =
        Robolectric.setupService(service).onCreateEngine().also { it.onCreate(it.surfaceHolder) }

    /**
     * Looks only at fields the runtime class itself declares, not inherited ones, so the engine
     * and renderer field names must match exactly.
     */
    private fun field(o: Any, name: String): Any? = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    @Test
    fun videoWallpaperPlaysTheChosenVideoAndACancelledPickerKeepsTheOldOne() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        val intent = open(home, "Neon wave")
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        val picker = picker(detail)
        assertEquals(VideoWallpaperService::class.java.name, live(picker).className)
        // The picker previews the engine, which plays the chosen video.
        engine(VideoWallpaperService::class.java).onVisibilityChanged(true)
        // Once visible, the engine is expected to start the player; lastStarted must end with the
        // chosen video's file, v1.mp4.
        StandIn.waitFor("the video playing") { AliPlayerFactory.lastStarted()?.endsWith("/files/v1.mp4") == true }
        // The user backs out of the picker: the setting goes back to the one before (none).
        shadowOf(detail).receiveResult(picker, Activity.RESULT_CANCELED, null)
        // Cancelling restores the value from before the picker; nothing was stored, so the setting
        // reads empty.
        assertEquals("", AppSettings.videoWallpaperUrl)
    }

    @Test
    fun threeDWallpaperEngineLoadsTheLayersAndFollowsGravityWhileShown() {
        val home = interactive("3D重力")
        val intent = open(home, "Stone garden")
        assertEquals(ThreeDDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(ThreeDDetailActivity::class.java, intent).setup().get()
        // The preview's renderer starts once both layers are loaded (its GL thread goes as far as Robolectric's EGL).
        StandIn.waitFor("the 3D preview") { views(detail.window.decorView).any { it is android.opengl.GLSurfaceView } }
        // The tilt guide shows over the preview with its animation and words; the phone's first tilt closes them.
        val words = detail.findViewById<View>(R.id.tv_guide_3d_txt)
        // Before any sensor event both the guide words and the lottie animation are visible over
        // the preview.
        assertTrue(words.isShown && detail.findViewById<View>(R.id.lottieView).isShown)
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val gravity = sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_GRAVITY)
        // Three readings lean one way (x and y at 2) and three the other (x and y at -8), with z
        // at 9; after them the words are hidden.
        for (x in listOf(2f, 2f, 2f, -8f, -8f, -8f))
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, floatArrayOf(x, x, 9f)).build())
        assertTrue(!words.isShown)
        assertEquals(ThreeDWallpaperService::class.java.name, set(detail).className)
        val engine = engine(ThreeDWallpaperService::class.java)
        // renderer, wallpapers and sensorListener are private fields read by name, so renaming
        // them breaks this test.
        val renderer = field(engine, "renderer")!!
        @Suppress("UNCHECKED_CAST")
        val layers = field(renderer, "wallpapers") as List<com.jalrotro.richway.net.latest.model.ThreeWallpaper>
        // Two layers in order, compared by the file name after the last slash: ws101.png at x 0,
        // then ws102.png at x 20.
        assertEquals(listOf("ws101.png" to 0f, "ws102.png" to 20f), layers.map { it.resUrl.substringAfterLast('/') to it.x })
        assertTrue(layers.all { it.bitmap != null })
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val tilt = field(renderer, "sensorListener") as SensorEventListener
        // The tilt listener is registered only while the engine is visible and removed when it is
        // hidden.
        engine.onVisibilityChanged(true)
        assertTrue(sensors.hasListener(tilt))
        engine.onVisibilityChanged(false)
        assertTrue(!sensors.hasListener(tilt))
    }

    @Test
    fun dualWallpaperEnginePlaysThePortraitVideo() {
        val home = interactive("双屏联动")
        val intent = open(home, "Day and night")
        assertEquals(DualVideoDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(DualVideoDetailActivity::class.java, intent).setup().get()
        // The turn guide shows over the player with its words; the first sideways turn closes it.
        val words = detail.findViewById<View>(R.id.tv_guide_3d_txt)
        assertTrue(words.isShown)
        // A 90-degree turn goes straight to the player's orientation listener, standing for the
        // first sideways turn; the words hide after it.
        detail.binding.playerView.orientationEventListener!!.onOrientationChanged(90)
        assertTrue(!words.isShown)
        assertEquals(DualWallpaperService::class.java.name, set(detail).className)
        engine(DualWallpaperService::class.java).onVisibilityChanged(true)
        // The engine is expected to play v3.mp4, this wallpaper's portrait video.
        StandIn.waitFor("the portrait video playing") { AliPlayerFactory.lastStarted()?.endsWith("/files/v3.mp4") == true }
    }

    @Test
    fun coupleWallpaperSetsTheOtherHalfAsTheLiveWallpaper() {
        val list = Robolectric.buildActivity(CoupleWallpaperListActivity::class.java, Intent(app, CoupleWallpaperListActivity::class.java)).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the first couple's row has been laid out, so its holder can be clicked.
        StandIn.waitFor("the couples") { recycler.findViewHolderForAdapterPosition(0) != null }
        // Clicking the first half of the first couple is expected to start the detail with
        // isCoupleWall set.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertTrue(intent.getBooleanExtra("isCoupleWall", false))
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        assertEquals(VideoWallpaperService::class.java.name, set(detail).className)
        engine(VideoWallpaperService::class.java).onVisibilityChanged(true)
        // Here the engine is expected to start c3011b.png, the other half of the chosen couple,
        // rather than the half that was tapped.
        StandIn.waitFor("the partner's picture shown") { AliPlayerFactory.lastStarted()?.endsWith("/files/c3011b.png") == true }
        // Every served couple binds its two pictures: the second couple's second half opens on its own pair.
        recycler.scrollToPosition(1)
        StandIn.waitFor("the second couple") { recycler.findViewHolderForAdapterPosition(1) != null }
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image2).performClick()
        // The detail gets a WallpaperData under "data"; the entry at currentPosition is the one it
        // opens on.
        val second = shadowOf(list).nextStartedActivity.getParcelableExtra<WallpaperData>("data")!!
        assertEquals(3022, second.list[second.currentPosition].id)
    }

    @Test
    fun woodenFishEngineDrawsTheTypedWordOnATap() {
        val home = interactive("木鱼敲击")
        val intent = open(home, "Wooden fish")
        assertEquals(MuyuDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(MuyuDetailActivity::class.java, intent).setup().get()
        // isShown == false only holds once the view exists and is hidden; a missing view gives
        // null, which is not equal to false.
        StandIn.waitFor("the wooden fish") { detail.findViewById<View>(R.id.loadingView)?.isShown == false }
        // view gives null for an id not found on the screen.
        assertEquals(null, StandIn.view("tv_guide_3d_txt")) // a guide this screen never shows
        StandIn.touch("tv_single_confirm") // the author's notice the page opens with
        StandIn.touch("llText")
        StandIn.waitFor("the word box") { StandIn.view("etInput") != null }
        (StandIn.view("etInput") as EditText).setText("好运")
        StandIn.tap("tv_confirm")
        // The word is confirmed before setting, so the engine is expected to read it when it
        // draws.
        assertEquals(MuyuWpaperService::class.java.name, set(detail).className)
        // The system hands the engine its surface; each frame is drawn on it.
        val drawn = CopyOnWriteArrayList<String>()
        // 360 by 640, the same size the holder reports as its frame.
        val bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
        // A minimal holder: every lockCanvas returns a new Canvas over the same bitmap that
        // records each drawText; the other calls do nothing and getSurface gives null.
        val surface = object : SurfaceHolder {
            override fun lockCanvas(): Canvas = object : Canvas(bitmap) {
                override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                    drawn += text
                    super.drawText(text, x, y, paint)
                }
            }
            override fun lockCanvas(dirty: Rect?) = lockCanvas()
            override fun unlockCanvasAndPost(canvas: Canvas?) {}
            override fun addCallback(callback: SurfaceHolder.Callback?) {}
            override fun removeCallback(callback: SurfaceHolder.Callback?) {}
            override fun isCreating() = false
            override fun setType(type: Int) {}
            override fun setFixedSize(width: Int, height: Int) {}
            override fun setSizeFromLayout() {}
            override fun setFormat(format: Int) {}
            override fun setKeepScreenOn(screenOn: Boolean) {}
            override fun getSurface(): Surface? = null
            override fun getSurfaceFrame() = Rect(0, 0, 360, 640)
        }
        // Unlike the engine helper, onCreate is not called here; the engine is handed the
        // recording holder through onSurfaceCreated.
        val engine = Robolectric.setupService(MuyuWpaperService::class.java).onCreateEngine()
        engine.onSurfaceCreated(surface)
        // An ACTION_UP at 180, 320, the centre of the 360 by 640 frame, stands for the user's tap.
        engine.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 180f, 320f, 0))
        // Polls for up to 10 seconds in 20 ms steps; on failure the assertion message lists every
        // text that was drawn.
        val end = System.currentTimeMillis() + 10_000
        while ("好运" !in drawn && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(drawn.toString(), "好运" in drawn)
    }

    @Test
    fun aBlankWoodenFishWordKeepsTheServedWord() {
        val detail = Robolectric.buildActivity(MuyuDetailActivity::class.java, open(interactive("木鱼敲击"), "Wooden fish")).setup().get()
        // Waits until the served word is shown, so the blank confirm below is compared against it.
        StandIn.waitFor("the served word") { detail.findViewById<TextView>(R.id.tvWord)?.text.toString() == "功德+1" }
        StandIn.tap("llText")
        StandIn.waitFor("the word box") { StandIn.view("etInput") != null }
        // Confirming with the word box left empty.
        StandIn.tap("tv_confirm")
        // The blank input is not applied: the served word stays.
        assertEquals("功德+1", detail.findViewById<TextView>(R.id.tvWord).text.toString())
    }

    @Test
    fun transparentWallpaperEngineShowsTheCamera() {
        AppSettings.isMember = true // the use screen is for members (test code may set paid)
        // Camera permission is granted before the intro screen starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val intro = Robolectric.buildActivity(TransparentWallpaperActivity::class.java, Intent(app, TransparentWallpaperActivity::class.java)).setup().get()
        StandIn.touch("tv_use")
        // The use screen is started from the intent the intro's button queued.
        val use = Robolectric.buildActivity(TransparentUseActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        StandIn.tap("tv_use")
        val picker = shadowOf(use).nextStartedActivity
        // The use screen's button itself starts the picker, so it is read directly instead of
        // through the picker helper.
        assertEquals(TransparentWallPaperService::class.java.name, picker.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
        // The cast to CameraEngine gives access to its camera, whose shadow tells whether the
        // preview runs.
        val engine = engine(TransparentWallPaperService::class.java) as TransparentWallPaperService.CameraEngine
        val camera = shadowOf(engine.camera)
        assertTrue(camera.isPreviewing)
        // The preview must draw on the engine's own surface holder, the one the system handed it.
        assertEquals(engine.surfaceHolder, camera.previewDisplay)
    }
}

