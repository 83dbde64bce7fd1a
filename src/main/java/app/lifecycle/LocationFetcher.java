/*
 * Obtains one device location by blocking the caller until a fix arrives or every provider has
 * timed out. fetchLocation posts message 0 to a handler and waits on this object's monitor.
 * LocationHandlerCallback registers the GPS or network provider and handles timeout messages, and
 * LocationUpdateListener stores the first fix; either path ends in notifyAll and a quit of the
 * handler's looper. The handler must run messages on a thread other than the caller's, since the
 * caller stays in wait until that notify.
 */
package app.lifecycle;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

import app.sdk.util.HandlerFactory;
import app.sdk.util.SdkLog;

public class LocationFetcher {
	public ActivityThreadAccess service;
	public LocationListener locationListener;
	public LocationManager locationManager;
	public Location lastLocation;
	/**
	 * Message 0 starts the providers; message 1 means the current provider's time is up.
	 */
	public Handler handler;
	/**
	 * Seconds per provider: zero skips the provider, a positive value schedules a timeout, and a
	 * negative value requests updates with no timeout.
	 */
	public int gpsInterval;
	public int networkInterval;
	public boolean gpsRequested;
	public boolean networkRequested;

	public LocationFetcher() {
		this.handler = HandlerFactory.newHandler("h", createCallback());
		this.createListener();
	}

	public static Location setLastLocation(LocationFetcher fetcher, Location location) {
		fetcher.lastLocation = location;
		return location;
	}

	public static ActivityThreadAccess getService(LocationFetcher fetcher) {
		return fetcher.service;
	}

	public static void startRequesting(LocationFetcher fetcher) {
		fetcher.requestProviders();
	}

	public static boolean isGpsRequested(LocationFetcher fetcher) {
		return fetcher.gpsRequested;
	}

	public static void requestNetworkForSwitch(LocationFetcher fetcher) {
		fetcher.requestNetworkUpdates();
	}

	public static boolean isNetworkRequested(LocationFetcher fetcher) {
		return fetcher.networkRequested;
	}

	public static LocationManager getLocationManager(LocationFetcher fetcher) {
		return fetcher.locationManager;
	}

	public static LocationListener getLocationListener(LocationFetcher fetcher) {
		return fetcher.locationListener;
	}

	public static void finish(LocationFetcher fetcher) {
		fetcher.stopLocating();
	}

	public static Handler getHandler(LocationFetcher fetcher) {
		return fetcher.handler;
	}

	public Location fetchLocation(Context context, int gpsTimeoutSec, int networkTimeoutSeconds, boolean useLast) throws InterruptedException {
		this.service = ActivityThreadAccess.getInstance(context);
		this.gpsInterval = gpsTimeoutSec;
		this.networkInterval = networkTimeoutSeconds;
		this.locationManager = (LocationManager) this.service.getSystemService(Context.LOCATION_SERVICE);
		if (this.locationManager == null) {
			return null;
		}
		// The message is posted while this thread holds the monitor, and each notifyAll runs
		// inside synchronized on this object. A notify therefore cannot come before wait has
		// released the monitor, so it cannot be missed. wait has no timeout.
		synchronized (this) {
			this.handler.sendEmptyMessageDelayed(0, 50);
			this.wait();
		}
		// Without a fresh fix, the last known GPS location is tried before the network one.
		if (this.lastLocation == null && useLast) {
			this.lastLocation = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (this.lastLocation == null) {
				this.lastLocation = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		}
		return this.lastLocation;
	}

	public final Handler.Callback createCallback() {
		return new LocationHandlerCallback(this);
	}

	public final void createListener() {
		this.locationListener = new LocationUpdateListener(this);
	}

	public final void requestNetworkUpdates() {
		// Dropping the GPS registration and clearing gpsRequested sends the next message 1 to the
		// branch that ends the network phase.
		this.locationManager.removeUpdates(this.locationListener);
		this.gpsRequested = false;
		if (this.networkInterval != 0 && this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			this.networkRequested = true;
			// Registers with a one-second minimum interval and zero minimum distance. With no
			// Looper argument, updates arrive on the looper of the thread running this code, the
			// handler's thread.
			this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this.locationListener);
			if (this.networkInterval > 0) {
				// For example, networkTimeoutSeconds 10 schedules message 1 after 10000 ms.
				this.handler.sendEmptyMessageDelayed(1, this.networkInterval * 1000);
			}
		} else {
			this.stopLocating();
		}
	}

	public final void requestProviders() {
		// GPS is preferred; network is used only when GPS has a zero interval or is off on the
		// device. With neither, the wait ends with no fix.
		boolean useGps = this.gpsInterval != 0;
		boolean useNetwork = this.networkInterval != 0;
		if (this.locationManager != null) {
			if (useGps && this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				this.gpsRequested = true;
				try {
					this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this.locationListener);
					if (this.gpsInterval > 0) {
						this.handler.sendEmptyMessageDelayed(1, this.gpsInterval * 1000);
					}
				} catch (Throwable exc) {
					SdkLog.getInstance().error(exc);
					// An immediate message 1 while gpsRequested is set moves straight on to the
					// network provider.
					this.handler.sendEmptyMessage(1);
				}
				return;
			} else if (useNetwork && this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				this.networkRequested = true;
				try {
					this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this.locationListener);
					if (this.networkInterval > 0) {
						this.handler.sendEmptyMessageDelayed(1, this.networkInterval * 1000);
					}
				} catch (Throwable exc) {
					SdkLog.getInstance().error(exc);
					// Here networkRequested is set, so the message removes updates and finishes.
					this.handler.sendEmptyMessage(1);
				}
				return;
			}
		}
		this.stopLocating();
	}

	public final void stopLocating() {
		try {
			synchronized (this) {
				this.notifyAll();
			}
			// Quitting the looper drops pending timeout messages, so the handler processes no
			// further messages.
			this.handler.getLooper().quit();
		} catch (Throwable ex) {
			SdkLog.getInstance().debug(ex);
		}
	}
}
