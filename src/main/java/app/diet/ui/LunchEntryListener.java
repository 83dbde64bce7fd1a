/*
 * Opens FoodsActivity for lunch on click. It sends the Chinese lunch label as "option", the
 * MyfoodFragment's displayed date as "Date", and "2" as "Meal", matching the breakfast ("1") and
 * dinner ("3") listeners.
 */
package app.diet.ui;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.Main1Activity.MyfoodFragment;

public class LunchEntryListener implements View.OnClickListener {
    public final MyfoodFragment fragment;

    public LunchEntryListener(MyfoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(fragment.getActivity(),FoodsActivity.class);
        intent.putExtra("option","午餐");
        // The date is read from the fragment's text view at click time, not when the listener is
        // created.
        intent.putExtra("Date",MyfoodFragment.getDateKeyText(fragment).getText().toString());
        intent.putExtra("Meal","2");
        fragment.startActivity(intent);
    }
}
