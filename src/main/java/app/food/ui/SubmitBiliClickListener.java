/*
 * Submits the current meal when none of the four category cards is visible. In that case it builds
 * a Message from the foods and title, places the ratio arrays by type, reduces them with
 * computeRatios, posts the message and the date on EventBus and moves to Main1Activity. If any
 * card is still visible, it shows the activity's quit dialog and saves nothing.
 */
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
        // One visible card among vegetable, fruit, protein and main is enough to take the dialog
        // path.
        if (activity.vegCard.getVisibility() == View.VISIBLE || activity.fruitCard.getVisibility() == View.VISIBLE || activity.proteinCard.getVisibility() == View.VISIBLE || activity.mainCard.getVisibility() == View.VISIBLE) {
            activity.showQuitDialog();
        } else {
            // The summary card is made unclickable first so it cannot start a second save.
            activity.summaryCard.setClickable(false);
            String Mealname = activity.mealTitle.getText().toString();
            Message message = new Message(activity.foods, Mealname);
            // Slots are fixed by type: fruit 0, veg 1, pro 2, main 3. Entries in the order main,
            // veg, fruit, pro therefore land as fruit, veg, pro, main. A type with no entry leaves
            // its slot null.
            double[][] bilis = new double[4][];
            // Exactly the first four entries are read; a shorter list throws, and if a type
            // repeats, the later entry wins.
            for (int i = 0; i < 4; i++) {
                if (activity.bilis.get(i).getType().equals("veg")) {
                    bilis[1] = activity.bilis.get(i).getBili();
                }
                if (activity.bilis.get(i).getType().equals("pro")) {
                    bilis[2] = activity.bilis.get(i).getBili();
                }
                if (activity.bilis.get(i).getType().equals("main")) {
                    bilis[3] = activity.bilis.get(i).getBili();
                }
                if (activity.bilis.get(i).getType().equals("fruit")) {
                    bilis[0] = activity.bilis.get(i).getBili();
                }
            }
            // computeRatios receives the array in the fixed slot order above.
            double[] BiliInfo = activity.computeRatios(bilis);
            message.setL_microElements(activity.microElements);
            message.setBili(BiliInfo);
            EventBus.getDefault().post(message);
            // The date is posted as a separate event after the meal message.
            EventBus.getDefault().post(activity.date);
            Intent intent = new Intent(activity, Main1Activity.class);
            activity.startActivity(intent);
            // Finishing removes the meal screen once Main1Activity has been started.
            activity.finish();
        }
    }
}
