/*
 * Runs on a new thread from the Bluetooth-off branch of MyBroadcastReceiver: it sleeps 600 ms,
 * then stops the service named by the intent that branch just started.
 */
package com.jalsavio.wificontrol;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BtOffStopTask extends Lambda implements Function0 {
	public final Context context;
	public final Intent intent;

	public BtOffStopTask(Context context, Intent intent) {
		// Arity 0 matches Function0, whose invoke takes no arguments and here returns Unit.
		super(0);
		this.context = context;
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
		context.stopService(intent);
		Log.d("asd", "aaaaa2");
		return Unit.INSTANCE;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased and T is inferred as RuntimeException at the call site, so the
		// InterruptedException leaves invoke unchanged and stopService is skipped.
		throw (T) thrown;
	}
}
