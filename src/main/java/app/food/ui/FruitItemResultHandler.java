/*
 * Handles the fetcher's reply on the looper of the thread that created it. It parses the body as a
 * JSON array and appends a MicroElement for each entry to the activity's shared list. It then
 * posts a Message1 on the default EventBus, holding the tapped food, its getBile value and that
 * list, and starts FoodsActivity. A null or non-array body restores the row click listener and
 * stops.
 */
package app.food.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvefen.system.Dao.Message1;
import com.alvefen.system.Dao.MicroElement;
import com.alvefen.system.FoodsActivity.FoodsActivity;
import com.alvefen.system.FoodsActivity.addfruit_activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FruitItemResultHandler extends Handler {
    public final FruitItemClickListener owner;
    public final int position;

    public FruitItemResultHandler(FruitItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray jsonArray = null;
        String response = (String) msg.obj;
        try {
            jsonArray = new JSONArray(response);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            // not a list, or no reply (obj null): give back the row listener that the tap took away
            owner.listView.setOnItemClickListener(new FruitItemOpener(owner.activity));
            return;
        }

        // One bad entry is logged and skipped without dropping the entries after it.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            try {
                JSONObject object = (JSONObject) jsonArray.get(i);
                if (!object.getString("Name").equals("foodname")) {
                    String name = object.getString("Name");
                    // keshu arrives as text and is parsed here, so a non-numeric value skips only
                    // that entry.
                    double keshu = Double.parseDouble(object.getString("keshu"));
                    MicroElement element = new MicroElement(keshu, name);
                    // The list is not cleared in this handler, so entries added by earlier replies
                    // stay in it.
                    addfruit_activity.getMicroElements(owner.activity).add(element);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Message1 message1 = new Message1();// 新建message1对象
        message1.setFoods(addfruit_activity.getFoods(owner.activity).get(position));
        message1.setBili(addfruit_activity.getFoods(owner.activity).get(position).getBile());
        message1.setMicroElements(addfruit_activity.getMicroElements(owner.activity));
        // The event is posted before FoodsActivity is started, on this handler's thread.
        org.greenrobot.eventbus.EventBus.getDefault().post(message1);

        Intent intent = new Intent(owner.activity, FoodsActivity.class);
        owner.activity.startActivity(intent);
    }
}
