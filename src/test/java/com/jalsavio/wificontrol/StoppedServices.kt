package com.jalsavio.wificontrol

import android.app.Application
import android.content.Intent
import org.robolectric.Shadows.shadowOf

/** The service that a stop task stopped, waiting for its delay to pass. */
fun awaitStoppedService(app: Application): Intent {
    repeat(100) {
        shadowOf(app).nextStoppedService?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("the service was not stopped")
}
