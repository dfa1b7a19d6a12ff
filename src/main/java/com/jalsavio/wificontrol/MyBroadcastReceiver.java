package com.jalsavio.wificontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import threads.TaskRunnerKt;

import kotlin.jvm.internal.Intrinsics;

import content.ServiceHelper;

public final class MyBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("패키지네임", String.valueOf(intent.getPackage()));
		if (Intrinsics.areEqual(intent.getAction().toString(), "com.jalsavio.wificontrol.WIFI_ON870810")) {
			Intent sintent = new Intent(context, MyBroWifiControl.class);
			sintent.setAction("WIFI_ON");
			ServiceHelper.startService(context, sintent);
			Log.d("asd", "aaaaa1");
			TaskRunnerKt.startThread(false, false, null, null, 0, new WifiOnStopTask(context, sintent), 31);
		} else if (Intrinsics.areEqual(intent.getAction().toString(), "com.jalsavio.wificontrol.WIFI_OFF870810")) {
			Intent sintent = new Intent(context, MyBroWifiControl.class);
			sintent.setAction("WIFI_OFF");
			ServiceHelper.startService(context, sintent);
			Log.d("asd", "aaaaa1");
			TaskRunnerKt.startThread(false, false, null, null, 0, new WifiOffStopTask(context, sintent), 31);
		} else if (Intrinsics.areEqual(intent.getAction().toString(), "com.jalsavio.wificontrol.VER")) {
			Log.d("asd", "와이파이 버전 요청수신");
			Intent sintent = new Intent(context, MyBroWifiControl.class);
			sintent.setAction("VER_SEND");
			ServiceHelper.startService(context, sintent);
			Log.d("asd", "aaaaa1");
			TaskRunnerKt.startThread(false, false, null, null, 0, new VerSendStopTask(context, sintent), 31);
		} else if (Intrinsics.areEqual(intent.getAction().toString(), "com.jalsavio.wificontrol.BT_ON870810")) {
			Intent sintent = new Intent(context, MyBroWifiControl.class);
			sintent.setAction("BC_BT_ON");
			ServiceHelper.startService(context, sintent);
			Log.d("asd", "aaaaa1");
			TaskRunnerKt.startThread(false, false, null, null, 0, new BtOnStopTask(context, sintent), 31);
		} else if (Intrinsics.areEqual(intent.getAction().toString(), "com.jalsavio.wificontrol.BT_OFF870810")) {
			Intent sintent = new Intent(context, MyBroWifiControl.class);
			sintent.setAction("BC_BT_OFF");
			ServiceHelper.startService(context, sintent);
			Log.d("asd", "aaaaa1");
			TaskRunnerKt.startThread(false, false, null, null, 0, new BtOffStopTask(context, sintent), 31);
		}
		Log.d("aaa", intent.getAction().toString());
		abortBroadcast();
	}
}
