/*
 * Registers its own receiver for the "net.example.exitapp" action in onCreate and unregisters that
 * same receiver in onDestroy, so every subclass listens only while it is alive; the two calls must
 * stay paired.
 */
package app;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

//收到退出广播时结束自己的Activity
public class BaseActivity extends Activity {

    //关闭Activity广播
    public FinishActivityReceiver finishReceiver = new FinishActivityReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.example.exitapp");
        registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }
}
