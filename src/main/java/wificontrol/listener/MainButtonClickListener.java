/*
 * One click handler class serves several buttons of MainActivity, told apart by the index given at
 * construction. Indices 0 to 3 each show a toast, start MyBroWifiControl as a foreground service
 * with a Wi-Fi or Bluetooth action, and hand the same intent to a stop task that stops the service
 * 600 ms later on a new thread. Index 4 and every other value open a fixed web page through
 * ACTION_VIEW.
 */
package wificontrol.listener;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalsavio.wificontrol.MainActivity;
import com.jalsavio.wificontrol.MyBroWifiControl;

import kotlin.concurrent.ThreadsKt;

import androidx.core.content.ContextCompat;

public final class MainButtonClickListener implements View.OnClickListener {
    /**
     * Fixed for each instance and chooses the switch branch; a negative value or one above 4 falls
     * to the default branch.
     */
    public final int buttonIndex;
    public final MainActivity activity;

    public MainButtonClickListener(MainActivity activity, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (buttonIndex) {
            case 0: {
                Toast.makeText(activity, "WIFI ON", Toast.LENGTH_SHORT).show();
                // The intent is explicit, and the stop task receives this same object, so its
                // stopService targets the component started here.
                Intent intent = new Intent(activity, MyBroWifiControl.class);
                intent.setAction("WIFI_ON");
                ContextCompat.startForegroundService(activity, intent);
                Log.d("asd", "aaaaa1");
                // The thread is non-daemon, starts at once and keeps the default priority (-1
                // changes nothing), so the click returns before the 600 ms wait runs.
                ThreadsKt.thread(true, false, null, null, -1, new StopWifiOnServiceTask(activity, intent));
                break;
            }
            case 1: {
                Toast.makeText(activity, "WIFI OFF", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, MyBroWifiControl.class);
                intent.setAction("WIFI_OFF");
                ContextCompat.startForegroundService(activity, intent);
                Log.d("asd", "aaaaa1");
                ThreadsKt.thread(true, false, null, null, -1, new StopWifiOffServiceTask(activity, intent));
                break;
            }
            case 2: {
                Toast.makeText(activity, "Bluetooth ON", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, MyBroWifiControl.class);
                intent.setAction("BC_BT_ON");
                ContextCompat.startForegroundService(activity, intent);
                Log.d("asd", "aaaaa1");
                ThreadsKt.thread(true, false, null, null, -1, new StopBtOnServiceTask(activity, intent));
                break;
            }
            case 3: {
                Toast.makeText(activity, "Bluetooth OFF", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, MyBroWifiControl.class);
                intent.setAction("BC_BT_OFF");
                ContextCompat.startForegroundService(activity, intent);
                Log.d("asd", "aaaaa1");
                ThreadsKt.thread(true, false, null, null, -1, new StopBtOffServiceTask(activity, intent));
                break;
            }
            case 4:
                // Index 4 and the default branch each open a fixed URI and start no service.
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.jalsavio.autonaviclose")));
                break;
            default:
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://m.onestore.co.kr/mobilepoc/apps/appsDetail.omp?prodId=0000760855")));
                break;
        }
    }
}
