// Stand-in for AndroidX's androidx.appcompat.app.AppCompatActivity: the app only uses plain Activity
// members on it, so it is a plain android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
