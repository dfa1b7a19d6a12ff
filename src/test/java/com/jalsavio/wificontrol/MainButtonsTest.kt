/*
 * Robolectric tests that each main-screen button shows its toast and has its effect. Four buttons
 * work through a started MyBroWifiControl intent carrying an action; the test runs that service by
 * hand, waits for it to be stopped, then checks the shadow Wi-Fi or Bluetooth state. The two store
 * buttons open a web page with a view intent.
 */
package com.jalsavio.wificontrol

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.wifi.WifiManager
import android.widget.Button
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
class MainButtonsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifi = app.getSystemService(WifiManager::class.java)
    private val binding = Robolectric.buildActivity(MainActivity::class.java).setup().get().binding

    /** Clicks [button], checks its toast and the service that it starts, runs that service's command. */
    private fun click(button: Button, toast: String, action: String) {
        button.performClick()
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        // nextStartedService consumes the recorded start, so no click's intent carries into the
        // next check.
        val started = shadowOf(app).nextStartedService
        assertEquals(action, started.action)
        assertEquals(MyBroWifiControl::class.java.name, started.component!!.className)
        // Robolectric does not run started services itself, so the service is built from that
        // intent and given one command.
        Robolectric.buildService(MyBroWifiControl::class.java, started).create().startCommand(0, 1)
        // awaitStoppedService polls up to 100 times, 50 ms apart, because the stop comes from a
        // delayed task.
        assertEquals(action, awaitStoppedService(app).action)
    }

    @Test
    fun wifiOnButtonSwitchesWifiOn() {
        // Wi-Fi starts off so the assertion shows the service turned it on.
        wifi.isWifiEnabled = false
        click(binding.button, "WIFI ON", "WIFI_ON")
        assertTrue(wifi.isWifiEnabled)
    }

    @Test
    fun wifiOffButtonSwitchesWifiOff() {
        click(binding.button2, "WIFI OFF", "WIFI_OFF")
        assertFalse(wifi.isWifiEnabled)
    }

    @Test
    fun bluetoothOnButtonSwitchesBluetoothOn() {
        click(binding.button91, "Bluetooth ON", "BC_BT_ON")
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled)
    }

    @Test
    fun bluetoothOffButtonSwitchesBluetoothOff() {
        // Enabling first gives the off command something to change.
        BluetoothAdapter.getDefaultAdapter().enable()
        click(binding.button92, "Bluetooth OFF", "BC_BT_OFF")
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled)
    }

    @Test
    fun storeButtonsOpenTheStorePages() {
        val activity = shadowOf(binding.button5.context as MainActivity)
        for ((button, page) in listOf(
            binding.button5 to "https://play.google.com/store/apps/details?id=com.jalsavio.autonaviclose",
            binding.button6 to "https://m.onestore.co.kr/mobilepoc/apps/appsDetail.omp?prodId=0000760855"
        )) {
            button.performClick()
            val intent = activity.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(page, intent.dataString)
        }
    }
}
