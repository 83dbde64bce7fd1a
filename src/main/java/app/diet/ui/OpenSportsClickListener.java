/*
 * Opens SportsActivity for a result. The fragment's selected count is reset to 0 first, and that
 * value becomes the request code.
 */
package app.diet.ui;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Main1Activity.MyfoodFragment;
import com.alvefen.system.SportsActivity.SportsActivity;

/**
 * 启动运动界面
 */
public class OpenSportsClickListener implements View.OnClickListener {

    public final MyfoodFragment fragment;

    public OpenSportsClickListener(MyfoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(fragment.getActivity(), SportsActivity.class);
        // The count is set just before it is read back on the next line, so the request code is
        // the freshly reset value.
        MyfoodFragment.setSelectedCount(fragment, 0); // 初始化处理次数为0
        fragment.startActivityForResult(intent, MyfoodFragment.getSelectedCount(fragment)); // 启动SportsActivity
    }
}
