/*
 * Routes the fetcher's handler messages: message 0 starts the providers, and message 1 advances
 * from GPS to network, then from network to finishing. Without the fine location permission, or
 * when any step throws, it finishes at once so the waiting caller is released.
 */
package app.lifecycle;

import android.os.Handler;
import android.os.Message;

import app.sdk.util.SdkLog;

public class LocationHandlerCallback implements Handler.Callback {
	public final LocationFetcher fetcher;

	public LocationHandlerCallback(LocationFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public boolean handleMessage(Message msg) {
		try {
			if (LocationFetcher.getService(this.fetcher).checkPermission("android.permission.ACCESS_FINE_LOCATION")) {
				if (msg.what == 0) {
					LocationFetcher.startRequesting(this.fetcher);
				} else if (LocationFetcher.isGpsRequested(this.fetcher)) {
					LocationFetcher.requestNetworkForSwitch(this.fetcher);
				} else if (LocationFetcher.isNetworkRequested(this.fetcher)) {
					if (LocationFetcher.getLocationManager(this.fetcher) != null) {
						LocationFetcher.getLocationManager(this.fetcher).removeUpdates(LocationFetcher.getLocationListener(this.fetcher));
					}
					LocationFetcher.finish(this.fetcher);
				}
				// Returning false lets the Handler's own handleMessage run for the message as
				// well.
				return false;
			}
		} catch (Throwable e) {
			SdkLog.getInstance().debug(e);
		}
		LocationFetcher.finish(this.fetcher);
		return false;
	}
}
