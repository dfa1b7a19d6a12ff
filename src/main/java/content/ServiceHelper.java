package content;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public final class ServiceHelper {
	private ServiceHelper() {
	}

	// Starts the service as a foreground service where the platform requires it (API 26 and later)
	public static void startService(Context context, Intent intent) {
		ContextCompat.startForegroundService(context, intent);
	}
}
