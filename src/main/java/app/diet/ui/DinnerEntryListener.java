/*
 * Opens FoodsActivity for dinner on click. It sends the Chinese dinner label as "option", the date
 * shown in the MyfoodFragment as "Date", and "3" as "Meal". These are the same keys the breakfast
 * and lunch listeners fill with "1" and "2".
 */
package app.diet.ui;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.Main1Activity.MyfoodFragment;

public class DinnerEntryListener implements View.OnClickListener {
    public final MyfoodFragment fragment;

    public DinnerEntryListener(MyfoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(fragment.getActivity(),FoodsActivity.class);
        intent.putExtra("option","晚餐");
        intent.putExtra("Date",MyfoodFragment.getDateKeyText(fragment).getText().toString());
        intent.putExtra("Meal","3");
        fragment.startActivity(intent);
    }
}
