package app.lifecycle;

import app.Log2;

public final class ReflectTask implements Reflect.ResultCallback<Void, Object> {
    public ReflectTask() {
    }

    @Override
    public Object call(Void args) {
        try {
            return Reflect.invoke(Reflect.findClass(StringLookup.get(31)), StringLookup.get(32), new Object[0]);
        } catch (Throwable th) {
            Log2.get().report(th);
            return null;
        }
    }
}
