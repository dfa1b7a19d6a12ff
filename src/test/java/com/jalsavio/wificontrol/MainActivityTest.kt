/*
 * Robolectric tests of the main activity's start-up: the version label, click handlers on six
 * buttons, a one-time marker file, and how the screen responds to the app's battery-optimization
 * exemption, read back from the activity's binding and the intents its shadow recorded.
 */
package com.jalsavio.wificontrol

import android.content.DialogInterface
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun mainScreenShowsVersionAndButtonsAndWritesTheBootMarkerOnce() {
        val binding = launch().binding
        assertEquals("v2.10", binding.textView2.text.toString())
        for (button in listOf(binding.button, binding.button2, binding.button91, binding.button92, binding.button5, binding.button6)) {
            assertTrue(button.isShown && button.hasOnClickListeners())
        }
        val marker = File(app.filesDir, "savedata/bootServiceStart.txt")
        // The first launch is expected to create the marker under the files directory with the
        // content oo.
        assertEquals("oo", marker.readText())

        // A second launch must leave an existing marker untouched.
        marker.writeText("kept")
        launch()
        assertEquals("kept", marker.readText())
    }

    @Test
    fun exemptFromBatteryOptimizationShowsNoNotice() {
        // The PowerManager shadow marks the package exempt, so the notice should stay empty,
        // button4 should stay invisible and nothing should start.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        val activity = launch()
        assertEquals("", activity.binding.textView.text.toString())
        assertEquals(View.INVISIBLE, activity.binding.button4.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun notExemptShowsTheNoticeAndRequestsTheExemptionOnce() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(app.getString(R.string.메인액_권한없음), activity.binding.textView.text.toString())
        // Without an exemption the activity is expected to open the system request screen for its
        // own package, given as a package: URI.
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals("package:com.jalsavio.wificontrol", request.dataString)
        assertEquals(View.VISIBLE, activity.binding.button4.visibility)

        // Declined: back on the screen, which asks no more
        controller.pause().resume()
        // nextStartedActivity consumes recorded starts, so null means resuming started nothing
        // beyond the first request.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.VISIBLE, activity.binding.button4.visibility)
    }

    @Test
    fun withoutTheRequestScreenADialogInTheDeviceLanguageOpensTheSettingsList() {
        // Each pair is a default locale and the title expected in it; French expects the English
        // title.
        for ((language, title) in listOf("ko" to "배터리 권한 설정", "ja" to "バッテリー権限の設定", "fr" to "Set Battery Permissions")) {
            Locale.setDefault(Locale(language))
            // checkActivities(true) makes startActivity throw for intents that no activity
            // resolves, so the request screen is unavailable and the dialog must appear instead.
            shadowOf(app).checkActivities(true)
            val activity = launch()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(title, dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            assertEquals(View.VISIBLE, activity.binding.button4.visibility)

            // Checks go off so the settings-list intent is recorded, not rejected.
            shadowOf(app).checkActivities(false)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        }
    }
}
