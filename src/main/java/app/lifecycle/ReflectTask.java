/*
 * Callback for Reflect that invokes a method resolved by lookup and returns whatever that method
 * returns.
 */
package app.lifecycle;

import app.ErrorReporter;

public final class ReflectTask implements Reflect.ResultCallback<Void, Object> {
    public ReflectTask() {
    }

    @Override
    public Object call(Void args) {
        try {
            // The class and method names come from StringLookup entries 31 and 32; any failure is
            // reported, and null is returned.
            return Reflect.invoke(Reflect.findClass(StringLookup.get(31)), StringLookup.get(32), new Object[0]);
        } catch (Throwable th) {
            ErrorReporter.get().report(th);
            return null;
        }
    }
}
