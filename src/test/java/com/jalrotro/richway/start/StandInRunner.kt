package com.jalrotro.richway.start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric's runner with the stand-in server: before the first test of the JVM creates the app,
 * the server is started on a free port of 127.0.0.1 and its URL is handed to the app through its
 * host setting, the system property api.host (read once, when the app first uses Api). The server's
 * package stays outside the sandbox (one server, one sandbox for every test that runs with it).
 */
class StandInRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        init {
            server.TestServer.server
        }
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("server.").build()

    /**
     * Removes the windows the previous test left (its screens, dialogs, pop-ups), so that none is laid out again, and
     * drops what background work of that test (an image decoded, a server answer) posted to the main looper after
     * Robolectric emptied it: run while this test's app is being set up, such a message or layout meets no app yet.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val loader = sandbox.robolectricClassLoader
        val global = loader.loadClass("android.view.WindowManagerGlobal")
        val windows = global.getMethod("getInstance").invoke(null)
        val remove = global.getMethod("removeView", loader.loadClass("android.view.View"), Boolean::class.javaPrimitiveType)
        (global.getDeclaredField("mViews").apply { isAccessible = true }.get(windows) as List<*>).toList()
            .forEach { runCatching { remove.invoke(windows, it, true) } }
        loader.loadClass("org.robolectric.shadows.ShadowPausedLooper").getMethod("resetLoopers").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
