/*
 * Opens the nickname editing screen from a MeFragment when the view is clicked, after reporting
 * the click to VdsAgent.
 */
package app.diet.ui;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.MeFragment;
import com.alvefen.system.MeActivity.EditNameActivity;

public class OpenEditNameClickListener implements View.OnClickListener {

    public final MeFragment fragment;

    public OpenEditNameClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // getActivity() is null once the fragment is detached, so this only works while the
        // fragment is attached.
        Intent intent = new Intent(fragment.getActivity(), EditNameActivity.class);     //跳转到修改昵称界面
        fragment.startActivity(intent);
    }
}
