/*
 * Turns the micro-element reply for a tapped snack row into a Message4 and leaves addsnk_activity.
 * Entries whose Name is not "foodname" are appended as MicroElements to the activity's list, which
 * is then replaced by its FoodsActivity.summarizeMicroElements form. The food at position, type
 * "snack" and that list go in a Message2 inside a Message4 on the default EventBus, after which
 * Main1Activity starts and addsnk_activity finishes. A missing or non-array reply posts nothing
 * and restores the row listener.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message2;
import com.alvefen.system.Dao.Message4;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.addsnk_activity;
import com.alvefen.system.Main1Activity.Main1Activity;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnackMicroResultHandler extends Handler {
    public final SnackItemClickListener outer;
    public final int position;

    public SnackMicroResultHandler(SnackItemClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Expects a String. The fetcher leaves obj null when the fetch failed (and below SDK 19).
        String data = (String) msg.obj;
        JSONArray jsonArray = null;
        try {
            // A null data makes the JSONArray constructor throw NullPointerException, which is
            // caught together with JSONException.
            jsonArray = new JSONArray(data);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            // not a list, or no reply (obj null): give back the row listener that the tap took away
            outer.listView.setOnItemClickListener(new SnackItemOpener(outer.activity));
            return;
        }
        // Entries are handled one by one; e.g. Name "foodname" followed by Name "A" with keshu
        // "12.5" adds just MicroElement(12.5, "A"). An entry missing Name or keshu is logged and
        // skipped.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                if(!jsonObject.getString("Name").equals("foodname")){
                    String elementName = jsonObject.getString("Name");
                    // "keshu" is sent as a String and parsed as a double. A non-numeric value
                    // skips this entry.
                    double ketang = Double.parseDouble(jsonObject.getString("keshu"));
                    final MicroElement microElement = new MicroElement(ketang,elementName);
                    // Elements already in the list are kept, so they are summarized together with
                    // the new ones.
                    addsnk_activity.getMicroElements(outer.activity).add(microElement);
                }

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        Message4 message4 = new Message4();
        Message2 message2 = new Message2();
        message2.setFoods(addsnk_activity.getFoods(outer.activity).get(position));
        // Summarizing happens before the list goes into message2, so subscribers see the
        // summarized list.
        addsnk_activity.setMicroElements(outer.activity, FoodsActivity.summarizeMicroElements(addsnk_activity.getMicroElements(outer.activity)));
        message2.setType("snack");
        message2.setMicroElements(addsnk_activity.getMicroElements(outer.activity));
        message4.setMessage2(message2);
        // Posted with post, not postSticky, so only subscribers registered at this moment receive
        // it.
        EventBus.getDefault().post(message4);
        Intent intent = new Intent(outer.activity,Main1Activity.class);
        outer.activity.startActivity(intent);
        // finish after startActivity takes this screen off the back stack.
        outer.activity.finish();
    }
}
