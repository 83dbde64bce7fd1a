/*
 * Robolectric tests for the lifecycle package, each checking one helper against fixed inputs and
 * expected outputs. The shadow location manager, shadow clock and main looper stand in for the
 * device, so timing and delivery are driven by the test. The fetch helper runs the location call
 * on its own thread while advancing the simulated clock, so a call that waits can still reach its
 * timeout.
 */
package app.lifecycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import app.sdk.util.HandlerFactory;

@RunWith(RobolectricTestRunner.class)
public class LifecycleLibraryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hubReportsActivityLifecycleInOrder() {
        List<String> calls = new ArrayList<>();
        // The static instance is cleared so that getInstance is called with no hub left over from
        // another test.
        LifecycleHub.instance = null;
        // The listener is a dynamic proxy. Methods declared on Object, such as hashCode, return
        // the proxy's identity hash, and every listener method appends its own name to calls.
        LifecycleHub.getInstance(app).addListener((LifecycleHub.LifecycleListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {LifecycleHub.LifecycleListener.class},
                (p, m, a) -> m.getDeclaringClass() == Object.class ? (Object) System.identityHashCode(p) : calls.add(m.getName())));
        // One activity goes from create to destroy, and the expected list is exactly those six
        // callbacks in order, so an extra or missing callback fails the test.
        Robolectric.buildActivity(Activity.class).create().start().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("onActivityCreated", "onActivityStarted", "onActivityResumed",
                "onActivityPaused", "onActivityStopped", "onActivityDestroyed"), calls);
    }

    /* Runs fetchLocation on its own thread while the simulated clock moves on; fix != null is simulated once requested. */
    private Location fetch(int gps, int net, boolean useLast, Location fix) throws Exception {
        LocationManager lm = app.getSystemService(LocationManager.class);
        Location[] out = new Location[1];
        Thread t = new Thread(() -> {
            try {
                out[0] = new LocationFetcher().fetchLocation(app, gps, net, useLast);
            } catch (InterruptedException e) {
            }
        });
        t.start();
        // The loop runs at most 600 steps of 100 ms, giving the fetch up to 60 s of simulated
        // time; join(20) gives the worker real time to react to each step.
        for (int i = 0; i < 600 && t.isAlive(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            // The simulated location is fed once the fetcher has registered a GPS request, and
            // again on every later step while the fetcher runs.
            if (fix != null && !shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()) {
                shadowOf(lm).simulateLocation(fix);
            }
            t.join(20);
        }
        // The fetch must have returned within the loop; an interrupted fetch leaves out[0] null.
        assertFalse(t.isAlive());
        return out[0];
    }

    @Test
    public void locationFetcherReturnsFixOrLastKnownAfterTimeout() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        assertEquals(31.2, fetch(30, 30, false, fix).getLatitude(), 1e-9);

        Location last = new Location(LocationManager.NETWORK_PROVIDER);
        last.setLatitude(10);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, last);
        // With no location fed, the fetch returns null unless useLast is true. In that case the
        // network provider's last-known location (latitude 10) comes back, since the GPS one is
        // cleared.
        assertNull(fetch(1, 1, false, null));
        assertEquals(10, fetch(1, 1, true, null).getLatitude(), 1e-9);
    }

    @Test
    public void cryptoDigestsAndAesRoundTrip() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtils.md5Hex("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", CryptoUtils.toHexString(CryptoUtils.sha1Bytes("abc")));
        assertEquals("cbf43926", CryptoUtils.crc32Hex("123456789".getBytes("UTF-8")));
        // Each byte becomes two lowercase hex digits: 10 gives "0a", and -1, read as unsigned,
        // gives "ff".
        assertEquals("0aff", CryptoUtils.bytesToHexString(new byte[] {10, -1}));
        // The AES round trip under the key "secret" includes non-ASCII text, so both sides must
        // use the same string encoding.
        byte[] enc = CryptoUtils.aesEncryptString("secret", "hello, 世界");
        assertEquals("hello, 世界", CryptoUtils.decryptToString("secret", enc));
    }

    public static class Item {
        String name = "tea";
        int count = 2;
        List<String> tags = Arrays.asList("a", "b");
    }

    @Test
    public void jsonRoundTrips() {
        JsonConverter c = new JsonConverter();
        // The fields of Item come back in a map, with count as Integer 2 and tags as a list equal
        // to [a, b].
        HashMap<String, Object> item = c.fromJson(c.toJson(new Item()));
        assertEquals("tea", item.get("name"));
        assertEquals(2, item.get("count"));
        assertEquals(Arrays.asList("a", "b"), item.get("tags"));
        HashMap<String, Object> map = new HashMap<>();
        map.put("k", "v");
        map.put("list", new ArrayList<>(Arrays.asList(1, 2)));
        assertEquals(map, c.fromJson(c.mapToJson(map)));
        assertEquals("\"tea\"", c.toJson("tea"));
        assertEquals("2", c.toJson(2));
        // A list holding NaN yields an empty string instead of JSON.
        assertEquals("", c.toJson(Arrays.asList(1.0, Double.NaN)));
    }

    @Test
    public void rsaBlocksDecryptWithPrivateKey() throws Throwable {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(512);
        KeyPair kp = gen.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) kp.getPublic();
        BigInteger d = ((RSAPrivateKey) kp.getPrivate()).getPrivateExponent();
        byte[] data = new byte[100];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        // The encrypted output is a sequence of records, each a 4-byte length followed by that
        // many bytes of one RSA block.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(
                new RsaEncryptor(512).encrypt(data, pub.getPublicExponent(), pub.getModulus())));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (in.available() > 0) {
            byte[] block = new byte[in.readInt()];
            in.readFully(block);
            // Each block is decrypted with the raw private exponent. In the result, bytes 1 to 4
            // hold the payload length, and the payload is that many bytes taken from the end.
            byte[] p = new BigInteger(1, block).modPow(d, pub.getModulus()).toByteArray();
            int len = new DataInputStream(new ByteArrayInputStream(p, 1, 4)).readInt();
            out.write(p, p.length - len, len);
        }
        assertArrayEquals(data, out.toByteArray());
        RsaEncryptor rsa = new RsaEncryptor(512);
        // Encrypting the same data twice with one instance must give different output, so the
        // encryption is not deterministic.
        assertFalse(Arrays.equals(rsa.encrypt(data, pub.getPublicExponent(), pub.getModulus()),
                rsa.encrypt(data, pub.getPublicExponent(), pub.getModulus())));
    }

    public static class CountingActivity extends Activity {
        int created;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            created++;
        }
    }

    @Test
    public void instrumentationProxyCreatesTheActivityOnce() {
        // get() builds the activity without calling onCreate, so the single count must come from
        // the proxy's callActivityOnCreate.
        CountingActivity activity = Robolectric.buildActivity(CountingActivity.class).get();
        new InstrumentationProxy(LifecycleHub.getInstance(app), new Instrumentation()).callActivityOnCreate(activity, null);
        assertEquals(1, activity.created);
    }

    @Test
    public void fileLockerSecondLockFailsUntilReleased() throws Exception {
        String path = File.createTempFile("lock", null).getPath();
        FileLocker first = new FileLocker();
        first.open(path);
        assertTrue(first.lock(false));
        FileLocker second = new FileLocker();
        second.open(path);
        // While the first locker holds the file, the second cannot lock it; after release, the
        // second reopens the path and succeeds.
        assertFalse(second.lockWithTimeout(false, 0, 16));
        first.releaseLock();
        second.open(path);
        assertTrue(second.lock(false));
        second.close();
        first.close();
    }

    @Test
    public void imageUtilsSizes() {
        // fitSize keeps the aspect ratio within the bound: 400x200 into 100x100 gives 100x50, and
        // 200x400 gives 50x100.
        assertArrayEquals(new int[] {100, 50}, ImageUtils.fitSize(new int[] {400, 200}, new int[] {100, 100}));
        assertArrayEquals(new int[] {50, 100}, ImageUtils.fitSize(new int[] {200, 400}, new int[] {100, 100}));
        Bitmap b = ImageUtils.cropBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 10, 20, 30, 40);
        // The expected width 160 is 200 less 10 and 30; the expected height is 40.
        assertEquals(160, b.getWidth());
        assertEquals(40, b.getHeight());
    }

    @Test
    public void oneShotReceiverAndBlockingTaskHandler() throws Exception {
        List<Object> got = new ArrayList<>();
        Reflect.ResultCallback<Map<String, Object>, Object> cb = m -> got.add(m);
        app.registerReceiver(new OneShotExtrasReceiver(ActivityThreadAccess.getInstance(app), cb),
                new IntentFilter("lc.TEST"), Context.RECEIVER_EXPORTED);
        app.sendBroadcast(new Intent("lc.TEST").putExtra("k", "v"));
        // Idling the main looper delivers each broadcast; the second must reach no callback, so
        // the list holds only the first extras.
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent("lc.TEST").putExtra("k", "w"));
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> expected = new HashMap<>();
        expected.put("k", "v");
        assertEquals(Arrays.asList(expected), got);

        Object lock = new Object();
        Object[] results = new Object[1];
        Reflect.ResultCallback<Void, Object> task = v -> Thread.currentThread().getName();
        Handler h = HandlerFactory.newHandler("worker", new BlockingTaskHandler(lock, results, task));
        // The message is sent while the lock is held, so a notify made under that lock cannot come
        // before wait has released it; the wait gives up after 5000 ms.
        synchronized (lock) {
            h.sendEmptyMessage(0);
            lock.wait(5000);
        }
        // The task returns its thread's name, so "worker" shows that it ran on the handler thread
        // and that its result was stored in results[0].
        assertEquals("worker", results[0]);
    }
}
