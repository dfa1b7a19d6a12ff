/*
 * Maps five fixed broadcast actions onto service actions: each match builds an explicit intent for
 * MyBroWifiControl with its own action, starts it as a foreground service, and hands the same
 * intent to a new thread whose task stops it 600 ms later. An action matching none of the five is
 * only logged, and every call ends with abortBroadcast.
 */
package com.jalsavio.wificontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.concurrent.ThreadsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class MyBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("패키지네임", String.valueOf(intent.getPackage()));
		// The branches are exclusive, so each broadcast causes at most one service start and one
		// stop thread.
		if (Intrinsics.areEqual(intent.getAction().toString(), "com.jalsavio.wificontrol.WIFI_ON870810")) {
			Intent sintent = new Intent(context, MyBroWifiControl.class);
			sintent.setAction("WIFI_ON");
			// ContextCompat uses startForegroundService on API 26 and later and plain startService
			// below that.
			ContextCompat.startForegroundService(context, sintent);
			Log.d("asd", "aaaaa1");
			// Arguments are start=true, isDaemon=false, no class loader, no name and priority -1,
			// which leaves the default priority; the thread owns the 600 ms wait, so onReceive
			// returns at once.
			ThreadsKt.thread(true, false, null, null, -1, new WifiOnStopTask(context, sintent));
		} else if (Intrinsics.areEqual(intent.getAction().toString(), "com.jalsavio.wificontrol.WIFI_OFF870810")) {
			Intent sintent = new Intent(context, MyBroWifiControl.class);
			sintent.setAction("WIFI_OFF");
			ContextCompat.startForegroundService(context, sintent);
			Log.d("asd", "aaaaa1");
			ThreadsKt.thread(true, false, null, null, -1, new WifiOffStopTask(context, sintent));
		} else if (Intrinsics.areEqual(intent.getAction().toString(), "com.jalsavio.wificontrol.VER")) {
			Log.d("asd", "와이파이 버전 요청수신");
			Intent sintent = new Intent(context, MyBroWifiControl.class);
			sintent.setAction("VER_SEND");
			ContextCompat.startForegroundService(context, sintent);
			Log.d("asd", "aaaaa1");
			ThreadsKt.thread(true, false, null, null, -1, new VerSendStopTask(context, sintent));
		} else if (Intrinsics.areEqual(intent.getAction().toString(), "com.jalsavio.wificontrol.BT_ON870810")) {
			Intent sintent = new Intent(context, MyBroWifiControl.class);
			sintent.setAction("BC_BT_ON");
			ContextCompat.startForegroundService(context, sintent);
			Log.d("asd", "aaaaa1");
			ThreadsKt.thread(true, false, null, null, -1, new BtOnStopTask(context, sintent));
		} else if (Intrinsics.areEqual(intent.getAction().toString(), "com.jalsavio.wificontrol.BT_OFF870810")) {
			Intent sintent = new Intent(context, MyBroWifiControl.class);
			sintent.setAction("BC_BT_OFF");
			ContextCompat.startForegroundService(context, sintent);
			Log.d("asd", "aaaaa1");
			ThreadsKt.thread(true, false, null, null, -1, new BtOffStopTask(context, sintent));
		}
		Log.d("aaa", intent.getAction().toString());
		// Reached for every action, matched or not; on an ordered broadcast it stops delivery to
		// lower-priority receivers.
		abortBroadcast();
	}
}
