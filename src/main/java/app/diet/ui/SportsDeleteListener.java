/*
 * Handles the delete action on a swiped sports row. It closes the menu, removes the row from the
 * sports adapter, reloads both sports lists from the "sports" preference, subtracts that
 * activity's energy from "zongxiaohao" and "zongsheru", refreshes each meal list that already has
 * an adapter, saves the shortened list back to "sports", and finally redraws the cup row and both
 * progress views. Values are read through getDayPrefs() and written through the editor passed in.
 */
package app.diet.ui;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.alvefen.system.Dao.Foods;
import com.alvefen.system.Main1Activity.MyfoodFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.List;

/**
 * 删除一条运动记录
 */
public class SportsDeleteListener implements SwipeMenuItemClickListener {
    public final MyfoodFragment fragment;
    public final String weight;
    public final SharedPreferences.Editor editor;

    public SportsDeleteListener(MyfoodFragment fragment, String weight, SharedPreferences.Editor editor) {
        this.fragment = fragment;
        this.weight = weight;
        this.editor = editor;
    }

    @Override
    public void onItemClick(SwipeMenuBridge bridge) {
        bridge.closeMenu();
        // 删除 RecyclerView 里的这一行
        fragment.getSportsAdapter().removeItem(bridge.getAdapterPosition());

        // 从存储中重新读取运动列表
        Gson gson = new Gson();
        // The same JSON is parsed twice with separate type tokens, so getSportsList and
        // getSportsRecords are distinct list objects, both trimmed at one index further down.
        fragment.setSportsList(gson.fromJson(fragment.getDayPrefs().getString("sports", ""), new MyfoodSportsLoaderOne(this).getType()));
        fragment.setSportsRecords(gson.fromJson(fragment.getDayPrefs().getString("sports", ""), new MyfoodSportsLoaderTwo(this).getType()));

        // 减少消耗量
        String zongxiaohao = String.valueOf(Integer.parseInt(fragment.getDayPrefs().getString("zongxiaohao", "")) -
                (int) (0.0175 * Double.parseDouble(fragment.getSportsList().get(bridge.getAdapterPosition()).getMets()) *
                        Double.parseDouble(fragment.predictWeight(weight)) *
                        Double.parseDouble(fragment.getSportsList().get(bridge.getAdapterPosition()).getTime())));
        // The amount taken off is 0.0175 × the row's METs × the predicted weight × its time,
        // truncated; e.g. METs 8, weight 60 and time 30 give 252, so a stored 1000 becomes 748. An
        // empty or missing stored total throws NumberFormatException from parseInt.
        editor.putString("zongxiaohao", zongxiaohao);
        editor.apply();
        fragment.getEnergyBurnedText().setText("能量消耗：" + zongxiaohao + "卡");

        // 同样从总摄入量中扣除
        String zongsheru = String.valueOf(Integer.parseInt(fragment.getDayPrefs().getString("zongsheru", "")) -
                (int) (0.0175 * Double.parseDouble(fragment.getSportsList().get(bridge.getAdapterPosition()).getMets()) *
                        Double.parseDouble(fragment.predictWeight(weight)) *
                        Double.parseDouble(fragment.getSportsList().get(bridge.getAdapterPosition()).getTime())));
        // The same amount comes off "zongsheru", so intake drops by exactly what the energy total
        // dropped.
        editor.putString("zongsheru", zongsheru);
        editor.apply();

        List<Foods> t;
        // Each meal list is parsed again from its own key and refreshed only when its RecyclerView
        // already has an adapter.
        if (fragment.getBreakfastRecycler().getAdapter() != null) {
            t = gson.fromJson(fragment.getDayPrefs().getString("早餐", ""), new MyfoodFoodsLoaderOne(this).getType());
            fragment.refreshBreakfastList(t);
        }
        if (fragment.getLunchRecycler().getAdapter() != null) {
            t = gson.fromJson(fragment.getDayPrefs().getString("午餐", ""), new MyfoodFoodsLoaderTwo(this).getType());
            fragment.refreshLunchList(t);
        }
        if (fragment.getDinnerRecycler().getAdapter() != null) {
            t = gson.fromJson(fragment.getDayPrefs().getString("晚餐", ""), new MyfoodFoodsLoaderThree(this).getType());
            fragment.refreshDinnerList(t);
        }
        if (fragment.getExtraRecycler().getAdapter() != null) {
            fragment.refreshExtraListOf();
        }

        // Both lists drop the element at the same adapter position, but only getSportsList is
        // written back to "sports".
        fragment.getSportsList().remove(bridge.getAdapterPosition());
        fragment.getSportsRecords().remove(bridge.getAdapterPosition());
        String js2 = gson.toJson(fragment.getSportsList());
        editor.putString("sports", js2);
        editor.apply();

        // These redraws run last, after every stored value above has been updated.
        fragment.showCupRow(fragment.getRootView());
        fragment.updateEnergyProgress(fragment.getRootView(), weight);
        fragment.updateIntakeProgress(fragment.getRootView());
    }
}
