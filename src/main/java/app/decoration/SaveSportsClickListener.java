/*
 * Sends the chosen activity and duration from the detail dialog back to the calling screen. It
 * pulls the numbers out of the duration and calorie labels and packs them, with the activity's
 * name, METs and strength, into a result Intent. It then posts an event and finishes the activity.
 */
package app.decoration;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.alvefen.system.Dao.Message3;
import com.alvefen.system.SportsActivity.SportsActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SaveSportsClickListener implements View.OnClickListener {
    public final SportsDetailDialog owner;
    public final TextView caloriesView;
    public final TextView durationView;

    public SaveSportsClickListener(SportsDetailDialog owner, TextView caloriesView, TextView durationView) {
        this.owner = owner;
        this.caloriesView = caloriesView;
        this.durationView = durationView;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent data = new Intent();


        String calories = caloriesView.getText().toString();
        String activityName = SportsActivity.getSportsList(owner.host.activity).get(owner.position).getSports_Activity();
        String mets = SportsActivity.getSportsList(owner.host.activity).get(owner.position).getMets();
        String strength = SportsActivity.getSportsList(owner.host.activity).get(owner.position).getStrength();

        // The labels hold text such as "30分钟" and "252卡路里", and the first run of digits is the
        // wanted number. find() has to run before group(), because group() throws
        // IllegalStateException when no match was made.
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(calories);

        m.find();
        Pattern p1 = Pattern.compile("\\d+");
        Matcher m1 = p1.matcher(durationView.getText().toString());
        m1.find();
        // The extras "time" (minutes) and "data" (calories) are digit strings, not numbers.
        data.putExtra("time", m1.group());
        data.putExtra("data", m.group());
        data.putExtra("Activity", activityName);
        data.putExtra("Mets", mets);
        data.putExtra("Strength", strength);

        // The result must be set before finish() so the caller receives this Intent along with the
        // save result code.
        owner.host.activity.setResult(SportsActivity.getResultCode(owner.host.activity), data);

        Message3 message3 = new Message3("1");
        // A Message3 with "1" is posted through EventBus before the activity closes.
        EventBus.getDefault().post(message3);

        owner.host.activity.finish();
    }
}
