/*
 * Sends broadcasts through the application and checks that MyBroadcastReceiver turns each of five
 * actions into a MyBroWifiControl start with the mapped action, later stopped, while an unknown
 * action starts nothing.
 */
package com.jalsavio.wificontrol

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyBroadcastReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        // Robolectric delivers broadcasts on the main looper, so idling it runs the receiver.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun companionBroadcastsStartTheServiceAndStopItAgain() {
        for ((broadcast, action) in listOf(
            "WIFI_ON870810" to "WIFI_ON",
            "WIFI_OFF870810" to "WIFI_OFF",
            "VER" to "VER_SEND",
            "BT_ON870810" to "BC_BT_ON",
            "BT_OFF870810" to "BC_BT_OFF"
        )) {
            // setPackage keeps the broadcast inside this app.
            send(Intent("com.jalsavio.wificontrol.$broadcast").setPackage(app.packageName))
            val started = shadowOf(app).nextStartedService
            assertEquals(action, started.action)
            assertEquals(MyBroWifiControl::class.java.name, started.component!!.className)
            // awaitStoppedService also consumes the stop, so the next pair starts clean.
            assertEquals(action, awaitStoppedService(app).action)
        }
    }

    @Test
    fun anotherActionStartsNothing() {
        // The explicit component makes sure the receiver itself gets the unknown action.
        send(Intent("com.jalsavio.wificontrol.OTHER").setComponent(ComponentName(app, MyBroadcastReceiver::class.java)))
        assertNull(shadowOf(app).nextStartedService)
    }
}
