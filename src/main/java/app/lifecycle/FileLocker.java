/*
 * Guards a file with an exclusive java.nio lock taken on a FileOutputStream's channel. Callers
 * call open first, then lock or lockWithTimeout, then releaseLock or close. The stream and lock
 * fields are the shared state, and every failed lock attempt releases and closes both, so open
 * must run again before the next try.
 */
package app.lifecycle;

import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

import app.sdk.util.SdkLog;

public class FileLocker {

	public FileOutputStream outputStream;
	public FileLock fileLock;

	public synchronized void close() {
		if (outputStream == null)
			return;
		releaseLock();
		try {
			outputStream.close();
		} catch (Throwable ex) {
		}
		outputStream = null;
	}

	/**
	 * Opening truncates the file. If the stream cannot be created, the field keeps any stream from
	 * an earlier open; that stream is closed and cleared, so a following lock call returns false.
	 */
	public synchronized void open(String path) {
		try {
			outputStream = new FileOutputStream(path);
		} catch (Throwable ex) {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Throwable ex2) {
				}
				outputStream = null;
			}
		}
	}

	/**
	 * With wait, the channel blocks until the lock is free. Otherwise tryLock returns null at once
	 * when another process holds the lock, which gives false. An OverlappingFileLockException
	 * means this process already holds an overlapping lock, and the caller's retry loop handles
	 * it.
	 */
	public final boolean acquireLock(boolean wait) throws IOException {
		if (wait) {
			fileLock = outputStream.getChannel().lock();
		} else {
			fileLock = outputStream.getChannel().tryLock();
		}
		return fileLock != null;
	}

	public synchronized boolean lockWithTimeout(boolean wait, long timeoutInMilliseconds, long sleepIntervalInMilliseconds) {
		if (this.outputStream == null)
			return false;
		try {
			return acquireLock(wait);
		} catch (Throwable ex) {
			// Only the overlap case is retried; any other failure is logged and falls through to
			// the cleanup below.
			if (timeoutInMilliseconds > 0 && ex instanceof OverlappingFileLockException) {
				long startTime = SystemClock.elapsedRealtime();
				long retryTimeout = timeoutInMilliseconds;
				long retryEnd = startTime + retryTimeout;
				for (;;) {
					boolean validLock = false;
					if (retryTimeout > 0) {
						try {
							Thread.sleep(sleepIntervalInMilliseconds);
						} catch (Throwable ex2) {
						}
						try {
							// The remaining time is taken before the attempt, so a lock obtained
							// after the deadline leaves the loop and is released below, and false
							// is returned. A tryLock that returns null inside the deadline returns
							// false with no further retries.
							retryTimeout = retryEnd - SystemClock.elapsedRealtime();
							validLock = acquireLock(wait);
						} catch (Throwable ex2) {
							if (ex2 instanceof OverlappingFileLockException) {
								if (retryTimeout <= 0) {
									SdkLog.getInstance().debug("OverlappingFileLockException and timeout");
								}
							} else {
								SdkLog.getInstance().error(ex2);
								// A negative remaining time makes the next pass skip the attempt
								// and leave the loop for cleanup.
								retryTimeout = -1;
							}
							continue;
						}
					}
					if (retryTimeout > 0) {
						return validLock;
					}
					break;
				}
			} else {
				SdkLog.getInstance().error(ex);
			}
			if (fileLock != null) {
				try {
					fileLock.release();
				} catch (Throwable ex2) {
				}
				fileLock = null;
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Throwable ex2) {
				}
				outputStream = null;
			}
			return false;
		}
	}

	public synchronized void releaseLock() {
		if (fileLock == null)
			return;
		try {
			fileLock.release();
		} catch (Throwable ex) {
		}
		fileLock = null;
	}

	public synchronized boolean lock(boolean wait) {
		// For example, a non-waiting call that overlaps a held lock retries about every 16 ms for
		// up to 500 ms, roughly 31 attempts.
		return lockWithTimeout(wait, wait ? 1000 : 500, 16);
	}
}
