/*
 * A Handler callback that handles nothing; returning false leaves every message to the Handler
 * itself.
 */
package app.lifecycle;

import android.os.Handler;
import android.os.Message;

public class EmptyHandlerCallback implements Handler.Callback {
    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        return false;
    }
}
