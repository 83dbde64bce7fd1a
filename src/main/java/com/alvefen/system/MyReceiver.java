/*
 * Receives push broadcasts and only logs them: each known action has its own branch that reads the
 * matching extra, and any other action falls through to an "Unhandled" log line. printBundle
 * flattens the whole extras bundle into one string for the first log line, reading the
 * notification ID with getInt, the connection flag with getBoolean and every other key with
 * getString.
 */
package com.alvefen.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Hands the broadcast to the analytics agent before any of the branches run.
		VdsAgent.onBroadcastReceiver(this, context, intent);
		// an intent without extras reads as an empty bundle
		Bundle bundle = intent.getExtras() == null ? new Bundle() : intent.getExtras();
		// With no extras, printBundle returns an empty string, so the line ends with "extras: ".
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			// getInt returns 0 when the ID extra is absent, so a missing ID logs as 0.
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// Read from the intent directly rather than from the bundle; it defaults to false when
			// the extra is absent.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		}
		else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 拼接所有的 intent extra 数据
	public static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID"))			{
				// Read as an int because Bundle.getString returns null for a non-String value; an
				// ID of 5 logs "value:5" here instead of "value:null".
				sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
			}
			else if(key.equals("cn.jpush.android.CONNECTION_CHANGE"))
			{
				sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
			}else {
				// Any key not matched above goes through getString, so a non-String value prints
				// as null.
				sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
