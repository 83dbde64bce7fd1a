// Stand-in for JPush's cn.jpush.android.api.InstrumentedActivity (push service): a plain Activity, no push.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
