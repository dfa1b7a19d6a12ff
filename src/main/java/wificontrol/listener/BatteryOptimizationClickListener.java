/*
 * Dialog button handler that sends the user from MainActivity to the system list of battery
 * optimization exemptions.
 */
package wificontrol.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.jalsavio.wificontrol.MainActivity;

public final class BatteryOptimizationClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public BatteryOptimizationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    // Opens the system screen for battery optimization exemptions
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.e("캐취", "캐취당캐취");
        Intent intent = new Intent();
        // The intent is implicit and carries only this settings action; the same screen opens
        // whichever button was pressed.
        intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
        activity.startActivity(intent);
    }
}
