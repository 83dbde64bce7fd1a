/*
 * Starts the registration screen from a MeFragment and then closes the host activity. The host is
 * closed only on API 19 and above.
 */
package app.diet.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.MeFragment;
import com.alvefen.system.RegisActivity.Regis2Activity;

public class OpenRegisterClickListener implements View.OnClickListener {

    public final MeFragment fragment;

    public OpenRegisterClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Intent intent1 = new Intent(fragment.getActivity(), Regis2Activity.class);
        // The new screen is started before finish(), so the launch is already queued when the host
        // closes.
        fragment.startActivity(intent1);
        // Below API 19 the host activity stays open and is left in the back stack under the
        // registration screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fragment.getActivity().finish();                                                    //关闭该页面
        }
    }
}
