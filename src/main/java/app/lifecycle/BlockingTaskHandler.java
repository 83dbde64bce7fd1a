/*
 * Runs a task on a Handler's thread and hands its result back to a thread waiting on a shared
 * lock. The waiter and this handler share the lock object and the one-slot results array. The
 * task's value lands in results[0], and the waiter is woken by notify while the lock is held.
 */
package app.lifecycle;

import android.os.Handler;
import android.os.Message;

import app.ErrorReporter;

/* Runs the task on the handler's thread, stores its result and wakes the waiting caller. */
public final class BlockingTaskHandler implements Handler.Callback {
    public final Object lock;
    /**
     * Only index 0 is written; the array is shared with the waiting caller, who reads it after
     * being woken.
     */
    public final Object[] results;
    public final Reflect.ResultCallback task;

    public BlockingTaskHandler(Object lock, Object[] results, Reflect.ResultCallback task) {
        this.lock = lock;
        this.results = results;
        this.task = task;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        // Holding the lock across the call and the notify means a waiter in wait cannot resume
        // until results[0] has been set.
        synchronized (this.lock) {
            try {
                try {
                    this.results[0] = this.task.call(null);
                } catch (Throwable th2) {
                    ErrorReporter.get().report(th2);
                }
            } catch (Throwable th3) {
                // Reached only if reporting itself throws; the waiter is still woken before the
                // error propagates.
                try {
                    this.lock.notify();
                } catch (Throwable th4) {
                    ErrorReporter.get().report(th4);
                }
                throw th3;
            }
            try {
                this.lock.notify();
            } catch (Throwable th) {
                ErrorReporter.get().report(th);
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
