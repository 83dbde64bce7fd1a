/*
 * Completes a tap on an addpre_activity food. It parses the micro-element reply and appends
 * MicroElement entries to the activity's list, then replaces that list with
 * FoodsActivity.summarizeMicroElements of it. It then posts a Message2 of type "pre" on the
 * default EventBus, opens FoodsExtraActivity and finishes the current screen. It is built with the
 * AddPreItemClickListener that owns the list view, and the tapped row index.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message2;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;
import com.alvefen.system.FoodsActivity.addpre_activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreMicroHandler extends Handler {
    /**
     * owner supplies both the activity and the listView whose row listener is restored on failure.
     */
    public final AddPreItemClickListener owner;
    /**
     * Index of the tapped food in addpre_activity's list, used directly with no string parsing.
     */
    public final int position;

    public PreMicroHandler(AddPreItemClickListener owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray jsonArray = null;
        String json = (String) msg.obj;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            // not a list, or no reply (obj null): give back the row listener that the tap took away
            owner.listView.setOnItemClickListener(new FoodDescriptionItemClickListener(owner.activity));
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                // Entries named "foodname" are skipped, so
                // [{"Name":"foodname"},{"Name":"A","keshu":"2"}] adds only MicroElement(2.0, "A").
                if (jsonObj.getString("Name").equals("foodname")) {
                    continue;
                } else {
                    String name_ = jsonObj.getString("Name");
                    // A non-numeric "keshu" skips this entry.
                    double kehsu_ = Double.parseDouble(jsonObj.getString("keshu"));
                    MicroElement microElement = new MicroElement(kehsu_, name_);
                    addpre_activity.getMicroElements(this.owner.activity).add(microElement);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Message2 message2 = new Message2();

        // The food list is read when the reply arrives, not at tap time, so position must still
        // index it here.
        message2.setFoods(addpre_activity.getFoods(this.owner.activity).get(position));

        addpre_activity.setMicroElements(this.owner.activity, FoodsActivity.summarizeMicroElements(
                addpre_activity.getMicroElements(this.owner.activity)));
        message2.setMicroElements(addpre_activity.getMicroElements(this.owner.activity));

        message2.setType("pre");

        // This is posted before startActivity and carries the list as replaced by the summary
        // step.
        org.greenrobot.eventbus.EventBus.getDefault().post(message2);

        Intent intent = new Intent(this.owner.activity, FoodsExtraActivity.class);

        this.owner.activity.startActivity(intent);

        this.owner.activity.finish();
    }
}
