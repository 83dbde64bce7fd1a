/*
 * Finishes a ZengjiItemClickListener tap on the thread that created it. On a readable reply it
 * appends MicroElement entries to addzengji1_activity's list and replaces that list with
 * FoodsActivity.summarizeMicroElements of it. It then posts a Message2 of type "zengji1" on the
 * default EventBus, opens FoodsExtraActivity and finishes the activity. On an unreadable or
 * missing reply it gives the adapter a ZengjiDescriptionClickListener, undoing the null listener
 * the tap set.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message2;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;
import com.alvefen.system.FoodsActivity.addzengji1_activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZengjiMicroHandler extends Handler {
    public final ZengjiItemClickListener owner;
    /**
     * Index of the tapped food, the same one ZengjiMicroFetchTask looked up.
     */
    public final int position;

    public ZengjiMicroHandler(ZengjiItemClickListener owner, int i) {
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
            owner.adapter.setOnItemClickListener(new ZengjiDescriptionClickListener(owner.activity));
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                // Entries named "foodname" are skipped, so
                // [{"Name":"foodname"},{"Name":"A","keshu":"0.8"}] adds only MicroElement(0.8,
                // "A").
                if (!jsonObj.getString("Name").equals("foodname")) {
                    String name_ = jsonObj.getString("Name");
                    // A non-numeric "keshu" skips this entry.
                    double kehsu_ = Double.parseDouble(jsonObj.getString("keshu"));
                    MicroElement microElement = new MicroElement(kehsu_, name_);
                    addzengji1_activity.getMicroElements(this.owner.activity).add(microElement);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Message2 message2 = new Message2();

        message2.setFoods(addzengji1_activity.getFoods(this.owner.activity).get(position));

        // New entries are added to whatever the list already holds, and the whole list is then
        // summarized.
        addzengji1_activity.setMicroElements(this.owner.activity, FoodsActivity.summarizeMicroElements(
                addzengji1_activity.getMicroElements(this.owner.activity)));
        message2.setMicroElements(addzengji1_activity.getMicroElements(this.owner.activity));

        message2.setType("zengji1");

        org.greenrobot.eventbus.EventBus.getDefault().post(message2);

        Intent intent = new Intent(this.owner.activity, FoodsExtraActivity.class);

        this.owner.activity.startActivity(intent);

        // On success the row listener is not restored here, because the screen closes instead.
        this.owner.activity.finish();
    }
}
