/*
 * Handles refund success messages on the Looper of the thread that creates it. Codes 1001 and 1002
 * both submit the order and close the refund screen; other codes are ignored.
 */
package app.aftersale.ui;

import android.os.Handler;
import android.os.Message;

import com.alvefen.system.MeActivity.TuiqianActivity;

public class RefundResultHandler extends Handler {
    public final TuiqianActivity activity;

    public RefundResultHandler(TuiqianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
            case 1002:
                activity.submitOrder();
                activity.finish();
                break;
        }
    }
}
