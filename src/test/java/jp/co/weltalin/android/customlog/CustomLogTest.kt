package jp.co.weltalin.android.customlog

import android.os.Looper
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLGameListActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.DataServer

/** The launch's rows (the first start's install event, the tab bar's page view) are buffered and flushed to the log-collection stand-in. */
@RunWith(RobolectricTestRunner::class)
class CustomLogTest {

    @Test
    fun launchRowsReachTheLogCollectionServer() {
        val server = DataServer.start(0)
        System.setProperty("npb.server", server.baseUrl())
        try {
            // the Application's start, now with the server setting pointing at this stand-in
            CustomLogger.getInstance().start(RuntimeEnvironment.getApplication())
            Robolectric.buildActivity(YJSNPBLGameListActivity::class.java).setup()
            val rows = server.store().logRows
            for (i in 0 until 300) { // the buffer is flushed every 20 seconds
                if (rows.any { it.getAsJsonObject("pagedata")?.get("pagetype")?.asString == "tabbar" }) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
            val install = rows.filter { it.get("d").asString == "event" && it.getAsJsonObject("click").get("_cl_module").asString == "_install" }
            val tabBar = rows.filter { it.get("d").asString == "view" && it.getAsJsonObject("pagedata").get("pagetype")?.asString == "tabbar" }
            assertTrue(rows.toString(), install.isNotEmpty() && tabBar.size == 1)
            assertTrue(tabBar[0].toString(), tabBar[0].toString().contains("\"name\":\"news\""))
        } finally {
            server.stop()
        }
    }
}
