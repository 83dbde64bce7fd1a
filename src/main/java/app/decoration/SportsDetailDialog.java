/*
 * Bottom-anchored dialog for one entry of the sports list. It shows the activity's name, a minute
 * selector capped at 120, and save and back controls. Each control gets a listener that holds this
 * dialog, so the listener can reach the host activity and the list position.
 */
package app.decoration;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.dialog.BaseDialog;

import com.alvefen.system.R;
import com.alvefen.system.SportsActivity.SportsActivity;
import com.alvefen.system.View.HorizontalScaleScrollView;

public class SportsDetailDialog extends BaseDialog {
    public final SportsItemClickListener host;
    public final int position;

    public SportsDetailDialog(SportsItemClickListener host, Context context, int position) {
        super(context);
        this.host = host;
        this.position = position;
    }

    @Override
    public void initView() {
        Window window = getWindow();
        // requestFeature must come before any content is set, which is why it precedes
        // initViews().
        window.requestFeature(Window.FEATURE_NO_TITLE);
        initViews();
        // Zero decor padding with MATCH_PARENT width lets the dialog span the screen's width, and
        // Gravity.BOTTOM pins it to the lower edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.PopDownMenu_Animation;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void initViews() {
        setContentView(R.layout.dialog_sports_detail);

        TextView sportsTitle = findViewById(R.id.sports_title);
        TextView sportsDuration = findViewById(R.id.sports_duration);
        TextView sportsCalorie = findViewById(R.id.sports_calorie);
        HorizontalScaleScrollView sportsTimeSelector = findViewById(R.id.sports_time_selector);

        // The values CalorieScrollListener receives come from this selector, so 120 is the largest
        // duration that can be saved.
        sportsTimeSelector.setmMax(120);
        sportsTimeSelector.setmScaleMargin(15);
        sportsTitle.setText(SportsActivity.getSportsList(host.activity).get(position).getSports_Activity());


        sportsTimeSelector.setOnScrollListener(new CalorieScrollListener(this, sportsDuration, sportsCalorie));

        final TextView save = findViewById(R.id.finish_sports);
        // Save reads the same two TextViews the scroll listener writes, so the saved numbers are
        // whatever the last scroll produced.
        save.setOnClickListener(new SaveSportsClickListener(this, sportsCalorie, sportsDuration));
        final TextView back = findViewById(R.id.dis);
        back.setOnClickListener(new DismissClickListener(this));
    }
}
