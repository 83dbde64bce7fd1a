/*
 * Turns the micro element reply for a tapped addpost_activity row into MicroElement entries on the
 * activity and replaces them with the result of FoodsActivity.summarizeMicroElements. It posts a
 * Message2 typed "post" to EventBus, then opens FoodsExtraActivity and finishes addpost_activity.
 * If the reply is not a JSON array, it sets a new AddpostFoodClickListener on the adapter instead,
 * so rows respond again. The owner supplies both the activity and the adapter the tap came from.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message2;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.FoodsExtraActivity;
import com.alvefen.system.FoodsActivity.addpost_activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddpostMicroElementHandler extends Handler {
    public final AddpostItemClickListener owner;
    public final int position;

    public AddpostMicroElementHandler(AddpostItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        String result = (String) msg.obj;

        JSONArray MicroElementarr = null;

        try {
            MicroElementarr = new JSONArray(result);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            // not a list, or no reply (obj null): give back the row listener that the tap took away
            owner.adapter.setOnItemClickListener(new AddpostFoodClickListener(owner.activity));
            return;
        }

        // Entries named "foodname" are skipped. For example,
        // [{"Name":"foodname"},{"Name":"A","keshu":"0.8"}] adds just MicroElement(0.8, "A"). A
        // missing key or an unparsable keshu drops only that one entry.
        for (int i = 0; i < MicroElementarr.length(); i++) {
            try {
                JSONObject res = (JSONObject) MicroElementarr.get(i);

                if (!res.getString("Name").equals("foodname")) {
                    String name = res.getString("Name");
                    double keshu = Double.parseDouble(res.getString("keshu"));
                    MicroElement microElement = new MicroElement(keshu, name);
                    addpost_activity.getMicroElements(owner.activity).add(microElement);
                }

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Message2 message2 = new Message2();
        message2.setFoods((addpost_activity.getFoods(owner.activity).get(position)));
        // The activity's list is replaced with its summarized form before message2 reads it, so
        // subscribers get the summarized list.
        addpost_activity.setMicroElements(owner.activity, FoodsActivity.summarizeMicroElements(addpost_activity.getMicroElements(owner.activity)));
        message2.setMicroElements(addpost_activity.getMicroElements(owner.activity));
        message2.setType("post");
        // publish the selected food with its micro elements
        org.greenrobot.eventbus.EventBus.getDefault().post(message2);
        // On this path no row listener is reattached, and the screen is finished right after the
        // new activity starts.
        Intent intent = new Intent(owner.activity, FoodsExtraActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
