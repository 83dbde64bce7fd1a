/*
 * Hands each tap to VdsAgent.onClick, then opens RegisActivity's birthday picker for the activity
 * given at construction, through the static showBirthdayPicker.
 */
package app.register;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.RegisActivity.RegisActivity;

public class BirthdayClickListener implements View.OnClickListener {
    public final RegisActivity activity;

    public BirthdayClickListener(RegisActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        RegisActivity.showBirthdayPicker(activity);
    }
}
