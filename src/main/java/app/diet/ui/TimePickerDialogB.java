/*
 * Bottom-anchored dialog for picking a half-hour time for tomorrow, opened by
 * OpenTimePickerListenerB. It mirrors TimePickerDialog but wires the B listeners, so confirming
 * writes into lunchTimeText instead of breakfastTimeText. Setup overwrites the fragment's shared
 * orderId with tomorrow's date, which the confirm handler later reads back.
 */
package app.diet.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvefen.system.Main1Activity.FoodFragment;
import com.alvefen.system.R;
import com.alvefen.system.View.HorizontalScaleScrollView;
import app.dialog.BaseDialog;

import java.util.Calendar;

public class TimePickerDialogB extends BaseDialog {
    /**
     * 持有对外部类的引用
     */
    public final OpenTimePickerListenerB owner;

    public TimePickerDialogB(OpenTimePickerListenerB owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void initView() {
        Window win = this.getWindow();
        //去除标题栏
        win.requestFeature(Window.FEATURE_NO_TITLE);
        initViews();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.PopDownMenu_Animation;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        win.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void initViews() {
        Calendar calendar = Calendar.getInstance();
        // Adding one day gives tomorrow's date, with Calendar handling month and year rollover.
        calendar.add(Calendar.DATE, 1);
        owner.fragment.orderId = owner.fragment.dateFormat.format(calendar.getTime());
        setContentView(R.layout.timepicker);
        TextView topView = findViewById(R.id.marker);
        TextView cancel1 = findViewById(R.id.cancel1);
        TextView timeView = findViewById(R.id.time);
        TextView confirm_btn = findViewById(R.id.confirm_btn);
        HorizontalScaleScrollView scaleView = findViewById(R.id.hsv);
        // A maximum of 48 lets HalfHourScrollListenerB label positions from "0:00" up to "24:00".
        scaleView.setmMax(48);
        scaleView.setmScaleMargin(50);
        topView.setText(owner.fragment.orderId);
        scaleView.setOnScrollListener(new HalfHourScrollListenerB(this, timeView));
        confirm_btn.setOnClickListener(new TimeSelectListenerB(this, timeView));
        cancel1.setOnClickListener(new DismissPickerListenerB(this));
    }

}
