/*
 * Bottom-sheet dialog for picking a dinner time. initView removes the title, lets initViews build
 * the content, then stretches the window to full width at the bottom with a transparent background
 * and the pop-down animation. initViews writes tomorrow's date into the fragment's orderId, shows
 * it, and wires the scale, confirm and cancel labels to their listeners.
 */
package app.diet.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.dialog.BaseDialog;

import com.alvefen.system.R;
import com.alvefen.system.View.HorizontalScaleScrollView;

import java.util.Calendar;

/**
 配置时间段的窗口
 */
public class FoodTimeDialog extends BaseDialog {
    /**
     * Bottom sheet for picking the time of the dinner time field; the date is always tomorrow.
     */
    public final OpenDinnerTimeDialogListener owner;

    public FoodTimeDialog(OpenDinnerTimeDialogListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void initView() {
        Window window = getWindow();
        // requestFeature must run before setContentView, which initViews calls; Android throws
        // AndroidRuntimeException if a feature is requested after content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        initViews();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.PopDownMenu_Animation; // 窗口动画样式
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void initViews() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        // orderId is shared state: DinnerTimeSelectListener reads it on confirm. Calendar.add
        // rolls over month and year ends, so opening on the last day of a month stores the first
        // of the next.
        owner.fragment.orderId = owner.fragment.dateFormat.format(cal.getTime());
        setContentView(R.layout.dialog_food_time); // 时间选择布局
        TextView tv_3 = findViewById(R.id.tv_3);//显示日期
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView tv_4 = findViewById(R.id.tv_4);//显示时间
        TextView confirm = findViewById(R.id.tv_true);

        HorizontalScaleScrollView horithhh2 = findViewById(R.id.horithhh2);
        // TimeScaleListener turns each position into a half-hour label, so position 47 reads
        // 23:30.
        horithhh2.setmMax(48);                  //假设最多为48
        horithhh2.setmScaleMargin(50);
        tv_3.setText(owner.fragment.orderId);
        // The scroll listener and the confirm listener share tv_4: one writes the time label, the
        // other reads it.
        horithhh2.setOnScrollListener(new TimeScaleListener(this, tv_4));
        confirm.setOnClickListener(new DinnerTimeSelectListener(this, tv_4));
        cancel.setOnClickListener(new DialogDismissListener(this));
    }
}
