/*
 * Takes the first location update, stops further updates, stores the fix in the fetcher and wakes
 * the thread blocked in fetchLocation. It then quits the handler's looper so pending timeout
 * messages are dropped. The provider callbacks do nothing, leaving provider changes to the timeout
 * messages.
 */
package app.lifecycle;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.sdk.util.SdkLog;

public class LocationUpdateListener implements LocationListener {
	public final LocationFetcher fetcher;

	public LocationUpdateListener(LocationFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	@Instrumented
	public void onLocationChanged(Location location) {
		VdsAgent.onLocationChanged(this, location);
		try {
			// notifyAll needs the fetcher's monitor. Holding it also means the woken thread, which
			// must reacquire the monitor, sees the stored lastLocation.
			synchronized (this.fetcher) {
				try {
					// A failure to unregister is only logged, so the fix is still stored and the
					// waiter still woken.
					LocationFetcher.getLocationManager(this.fetcher).removeUpdates(this);
				} catch (Throwable exc) {
					SdkLog.getInstance().debug(exc);
				}
				LocationFetcher.setLastLocation(this.fetcher, location);
				this.fetcher.notifyAll();
			}
			LocationFetcher.getHandler(this.fetcher).getLooper().quit();
		} catch (Throwable e) {
			SdkLog.getInstance().debug(e);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
