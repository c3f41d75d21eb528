package testsupport

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's run listener (see the pom): before the first test it starts the backend stand-in
 * (server.StandInServer) on a free local port and points the app at it through its host setting,
 * the system property api.host, so the app's Api reads it whichever test creates the App first.
 */
class StandInServerListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (System.getProperty("api.host") == null) {
            System.setProperty("api.host", server.StandInServer.start(0).baseUrl())
        }
    }
}
