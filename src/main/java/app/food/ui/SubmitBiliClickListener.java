package app.food.ui;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Dao.Message;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.Main1Activity.Main1Activity;

import org.greenrobot.eventbus.EventBus;

public class SubmitBiliClickListener implements View.OnClickListener {
    public final FoodsActivity activity;

    public SubmitBiliClickListener(FoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (FoodsActivity.getVegCard(activity).getVisibility() == View.VISIBLE || FoodsActivity.getVegCard(activity).getVisibility() == View.VISIBLE || FoodsActivity.getVegCard(activity).getVisibility() == View.VISIBLE || FoodsActivity.getVegCard(activity).getVisibility() == View.VISIBLE) {
            FoodsActivity.showQuitDialogOf(activity);
        } else {
            FoodsActivity.getSummaryCard(activity).setClickable(false);
            String Mealname = FoodsActivity.getMealTitle(activity).getText().toString();
            Message message = new Message(FoodsActivity.getFoods(activity), Mealname);
            double[][] bilis = new double[4][];
            for (int i = 0; i < 4; i++) {
                if (FoodsActivity.getBilis(activity).get(i).getType().equals("veg")) {
                    bilis[1] = FoodsActivity.getBilis(activity).get(i).getBili();
                }
                if (FoodsActivity.getBilis(activity).get(i).getType().equals("pro")) {
                    bilis[2] = FoodsActivity.getBilis(activity).get(i).getBili();
                }
                if (FoodsActivity.getBilis(activity).get(i).getType().equals("main")) {
                    bilis[3] = FoodsActivity.getBilis(activity).get(i).getBili();
                }
                if (FoodsActivity.getBilis(activity).get(i).getType().equals("fruit")) {
                    bilis[0] = FoodsActivity.getBilis(activity).get(i).getBili();
                }
            }
            double[] BiliInfo = FoodsActivity.computeRatiosOf(activity, bilis);
            message.setL_microElements(FoodsActivity.getMicroElements(activity));
            message.setBili(BiliInfo);
            EventBus.getDefault().post(message);
            EventBus.getDefault().post(FoodsActivity.getDate(activity));
            Intent intent = new Intent(activity, Main1Activity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
