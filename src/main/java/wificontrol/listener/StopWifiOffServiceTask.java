/*
 * A zero-argument function object that MainButtonClickListener runs on its own thread for the
 * Wi-Fi-off button. It sleeps 600 ms, then calls stopService on the held MainActivity with the
 * intent the listener used to start the service.
 */
package wificontrol.listener;

import android.content.Intent;
import android.util.Log;

import com.jalsavio.wificontrol.MainActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StopWifiOffServiceTask extends Lambda implements Function0 {
    public final MainActivity activity;
    public final Intent intent;

    public StopWifiOffServiceTask(MainActivity activity, Intent intent) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = activity;
        this.intent = intent;
    }

    // Stops the service again after a short delay
    @Override
    public Object invoke() {
        try {
            Thread.sleep(600L);
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
        activity.stopService(intent);
        Log.d("asd", "aaaaa2");
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException and the erased cast checks nothing, so the
        // InterruptedException ends the thread before stopService runs.
        throw (T) thrown;
    }
}
