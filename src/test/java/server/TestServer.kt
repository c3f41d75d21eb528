package server

/**
 * The one stand-in server of the test JVM, started on first use on a free port of 127.0.0.1, its URL handed to the
 * app through api.host. Its package stays outside Robolectric's sandbox, so tests read what it stored.
 */
object TestServer {
    val server: StandInServer by lazy {
        StandInServer.start(0).also { System.setProperty("api.host", it.baseUrl()) }
    }
}
