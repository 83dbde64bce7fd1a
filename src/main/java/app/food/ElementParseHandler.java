/*
 * Handler that turns a JSON array string in message.obj into MicroElements and displays them. Each
 * object whose Name is not "foodname" is appended to the activity's element list with its name and
 * its total parsed from "keshu". The list is then passed through extractNutrients and refreshRda,
 * and a new NutrientAdapter over it is set on the activity's RecyclerView. Elements are added to
 * whatever the list already holds.
 */
package app.food;

import androidx.annotation.NonNull;

import app.adapter.NutrientAdapter;

import com.alvefen.system.Dao.MicroElements;
import com.alvefen.system.FoodFragmentActivity.description_foodActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElementParseHandler extends android.os.Handler {
    public final description_foodActivity activity;

    public ElementParseHandler(description_foodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NonNull android.os.Message message) {
        super.handleMessage(message);
        String json = (String) message.obj;
        JSONArray jsonArray = null;

        try {
            jsonArray = new JSONArray(json);

        } catch (JSONException | NullPointerException e) {

            e.printStackTrace();
            // A null or malformed payload ends here, leaving the list and the adapter untouched.
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {// 遍历jsonarray获取其中的JSONObject对象
            try {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i); // 通过get(int
                // index)方法返回JSONObject

                if (!jsonObject.getString("Name").equals("foodname")) {
                    String label = jsonObject.getString("Name");
                    String InHCY = jsonObject.getString("keshu");
                    // A "keshu" value that is not numeric skips this entry.
                    double valueSum = Double.parseDouble(InHCY);

                    MicroElements L_microElement = new MicroElements();
                    L_microElement.setName(label);
                    L_microElement.setZongkeshu(valueSum);
                    activity.getElements().add(L_microElement);

                }

            } catch (JSONException | NumberFormatException e) {

                e.printStackTrace();
            }
        }
        activity.setElements(activity.extractNutrients(activity.getElements()));
        activity.refreshRda(activity.getElements());
        NutrientAdapter nutrientAdapter = new NutrientAdapter(activity, activity.getElements());
        activity.getRecyclerView().setAdapter(nutrientAdapter);

    }
}
