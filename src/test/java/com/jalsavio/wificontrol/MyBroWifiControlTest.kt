/*
 * Calls onStartCommand directly on a service that setupService has created, checking the
 * foreground notification each command posts, the version reply broadcast, and how a saved mode
 * file decides whether WIFI_ON acts while WIFI_OFF still acts.
 */
package com.jalsavio.wificontrol

import android.app.Notification
import android.content.Intent
import android.net.wifi.WifiManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyBroWifiControlTest {
    private val app = RuntimeEnvironment.getApplication()
    private val service = Robolectric.setupService(MyBroWifiControl::class.java)

    @Test
    fun everyCommandPutsTheServiceInTheForegroundTitledWithItsAction() {
        for (intent in listOf(null, Intent("SOMETHING_ELSE"))) {
            service.onStartCommand(intent, 0, 1)
            val notification = shadowOf(service).lastForegroundNotification
            // For the null intent the expected title is the string null, because Kotlin's toString
            // on a null action gives null.
            assertEquals(intent?.action.toString(), notification.extras.getString(Notification.EXTRA_TITLE))
            assertEquals(R.mipmap.ic_launcher_navi_foreground, notification.smallIcon.resId)
        }
    }

    @Test
    fun verSendAnswersTheCompanionAppWithTheVersion() {
        service.onStartCommand(Intent("VER_SEND"), 0, 1)
        // single fails unless exactly one broadcast has the reply action; the reply is addressed
        // to one package and carries the version 212.
        val reply = shadowOf(app).broadcastIntents.single { it.action == "com.jalsavio.wificontrol.VER_RE" }
        assertEquals("com.jalsavio.autonaviclose", reply.`package`)
        assertEquals("212", reply.getStringExtra("wificontrol_Ver"))
        assertEquals("WIFI appVer 212", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSavedModeGatesWifiOnButNotWifiOff() {
        val wifi = app.getSystemService(WifiManager::class.java)
        val mode = File(app.filesDir, "ee/ee.txt")
        // After onCreate the mode file is expected to hold ee, the value under which WIFI_ON turns
        // Wi-Fi on.
        assertEquals("ee", mode.readText())
        wifi.isWifiEnabled = false
        mode.writeText("notification")
        // Under the mode notification, WIFI_ON must leave Wi-Fi off.
        service.onStartCommand(Intent("WIFI_ON"), 0, 1)
        assertFalse(wifi.isWifiEnabled)

        wifi.isWifiEnabled = true
        service.onStartCommand(Intent("WIFI_OFF"), 0, 2)
        assertFalse(wifi.isWifiEnabled)

        mode.writeText("ee")
        service.onStartCommand(Intent("WIFI_ON"), 0, 3)
        assertTrue(wifi.isWifiEnabled)
    }
}
