/*
 * Bottom-sheet dialog for picking the other-meal time. initView drops the title, builds the
 * content through initViews, then sizes the window to full width, anchored at the bottom, with a
 * transparent background and the pop-down animation. initViews sets the fragment's orderId to
 * tomorrow's date, shows it, and connects the scale, confirm and cancel labels to the other-meal
 * listeners.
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
 * Same bottom sheet as FoodTimeDialog, but it writes to the other-meal time field.
 */
public class OtherMealTimeDialog extends BaseDialog {
    public final OpenOtherMealTimeDialogListener owner;

    public OtherMealTimeDialog(OpenOtherMealTimeDialogListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void initView() {
        Window window = getWindow();
        // The title feature has to be requested before initViews calls setContentView, or Android
        // throws AndroidRuntimeException.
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
        // orderId is read later by OtherMealTimeSelectListener; adding one day through Calendar
        // rolls over month and year ends, e.g. the last day of a month becomes the first of the
        // next.
        owner.fragment.orderId = owner.fragment.dateFormat.format(cal.getTime());
        setContentView(R.layout.dialog_food_time); // 时间选择布局
        TextView tv_3 = findViewById(R.id.tv_3);//显示日期
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView tv_4 = findViewById(R.id.tv_4);//显示时间
        TextView confirm = findViewById(R.id.tv_true);

        HorizontalScaleScrollView horithhh2 = findViewById(R.id.horithhh2);
        // OtherMealTimeScaleListener maps each position to a half hour, so position 47 shows
        // 23:30.
        horithhh2.setmMax(48);                  //假设最多为48
        horithhh2.setmScaleMargin(50);
        tv_3.setText(owner.fragment.orderId);
        // The scale listener writes tv_4 and the confirm listener reads it, which is how the
        // chosen time reaches the fragment.
        horithhh2.setOnScrollListener(new OtherMealTimeScaleListener(this, tv_4));
        confirm.setOnClickListener(new OtherMealTimeSelectListener(this, tv_4));
        cancel.setOnClickListener(new OtherMealDialogDismissListener(this));
    }
}
