package testsupport

import standin.server.StandInServer

/** The local stand-in server, started once per test JVM; the app's hosts are pointed at it. */
object StandIn {
    val server: StandInServer by lazy {
        // Port 0 takes any free port. The system property carries the resulting URL to the hosts.
        StandInServer(0, StandInServer.DEFAULT_CITY_FILE, null).start().also {
            System.setProperty("standin.server", it.url)
        }
    }
}
