package com.jalrotro.richway

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The README's start command: `mvn -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false`.
 * Starts the manifest's Application and launcher activity under Robolectric ([LaunchScreen]) once
 * both are built; until then it says which of them is still out of the build. The backend
 * stand-in (server.StandInServer) runs in-process on a free port, and the app is pointed at it
 * through its host setting, the system property api.host (unless -Dapi.host names another server).
 */
class Launch {

    @Test
    fun start() {
        val manifest = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            .newDocumentBuilder().parse(File("src/main/AndroidManifest.xml"))
        val ns = "http://schemas.android.com/apk/res/android"
        val application = manifest.getElementsByTagName("application").item(0) as org.w3c.dom.Element
        val names = mutableListOf(application.getAttributeNS(ns, "name"))
        val activities = manifest.getElementsByTagName("activity")
        for (i in 0 until activities.length) {
            val activity = activities.item(i) as org.w3c.dom.Element
            if (activity.getElementsByTagName("category").let { c ->
                    (0 until c.length).any { (c.item(it) as org.w3c.dom.Element).getAttributeNS(ns, "name") == "android.intent.category.LAUNCHER" }
                }) names += activity.getAttributeNS(ns, "name")
        }
        val missing = names.filter { runCatching { Class.forName(it, false, javaClass.classLoader) }.isFailure }
        if (missing.isNotEmpty()) {
            println("Not built yet, so the program cannot start: ${missing.joinToString()} (see build/excluded.txt and README.md)")
            return
        }
        val server = if (System.getProperty("api.host") == null) server.StandInServer.start(0) else null
        server?.let { System.setProperty("api.host", it.baseUrl()) }
        println("Server: ${System.getProperty("api.host")}")
        val result = try {
            JUnitCore().run(LaunchScreen::class.java)
        } finally {
            server?.stop()
            server?.let { System.clearProperty("api.host") }
        }
        result.failures.forEach { println(it.trace) }
        assertTrue("the program did not start", result.wasSuccessful())
    }
}
