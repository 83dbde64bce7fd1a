/*
 * Shows the logged-in user's profile and connects each screen entry to a listener object holding
 * this fragment. The profile comes from the preference file named after the user, whose name is
 * read from the login file. refresh redraws it, and an EditName event can override the nickname
 * and age. showLogoutDialog builds the confirmation dialog, and solveBili is a separate static
 * linear-system solver.
 */
package com.alvefen.system.Main1Activity;

import android.app.AlertDialog;
import android.app.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.diet.ui.DismissDialogListener;
import app.diet.ui.LogoutListener;
import app.diet.ui.MeAddressListener;
import app.diet.ui.MeAdviceListener;
import app.diet.ui.MeDialogDismissClickListener;
import app.diet.ui.OpenLogoutDialogListener;
import app.diet.ui.MeRefreshListener;
import app.diet.ui.OpenEditNameClickListener;
import app.diet.ui.OpenRegisterClickListener;
import app.diet.ui.ShouhouOpenListener;
import app.diet.ui.ShouhuoOpenListener;

import com.alvefen.system.Dao.EditName;
import com.alvefen.system.MeActivity.InviteActivity;
import com.alvefen.system.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 我的: the user's profile and the entries to addresses, receipts, after-sales, feedback, nickname, invitation,
 * plan change and logout.
 */
public class MeFragment extends Fragment {

    public View rootView;
    public TextView nameText, sexText, ageText, heightText, weightText, targetWeightText, interventionText;
    /**
     * Despite its name, this is the login file username, which only supplies the name; the profile
     * values come from the file named by that name.
     */
    public SharedPreferences userPrefs;
    // 昵称和年龄: set by the nickname screen (EditName), shown instead of the stored values
    public String nickname;
    /**
     * Both stay null until an EditName event arrives, then persist for the fragment's life and
     * take precedence over the stored values in refresh.
     */
    public String age;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onCreateView, so the subscriber lives from the first view until
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me, null);
        EventBus.getDefault().register(this);

        userPrefs = getActivity().getSharedPreferences("username", 0);
        nameText = rootView.findViewById(R.id.me_name);
        sexText = rootView.findViewById(R.id.me_sex);
        ageText = rootView.findViewById(R.id.me_age);
        heightText = rootView.findViewById(R.id.me_height);
        weightText = rootView.findViewById(R.id.me_weight);
        targetWeightText = rootView.findViewById(R.id.me_target_weight);
        interventionText = rootView.findViewById(R.id.me_intervention);

        rootView.findViewById(R.id.me_refresh).setOnClickListener(new MeRefreshListener(this));
        rootView.findViewById(R.id.me_edit_name).setOnClickListener(new OpenEditNameClickListener(this));
        rootView.findViewById(R.id.me_address).setOnClickListener(new MeAddressListener(this));
        rootView.findViewById(R.id.me_shouhuo).setOnClickListener(new ShouhuoOpenListener(this));
        rootView.findViewById(R.id.me_shouhou).setOnClickListener(new ShouhouOpenListener(this));
        rootView.findViewById(R.id.me_advice).setOnClickListener(new MeAdviceListener(this));
        rootView.findViewById(R.id.me_plan).setOnClickListener(new OpenRegisterClickListener(this));
        rootView.findViewById(R.id.me_logout).setOnClickListener(new OpenLogoutDialogListener(this));
        rootView.findViewById(R.id.me_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InviteActivity.class));
            }
        });

        refresh(this);
        return rootView;
    }

    /**
     * 刷新: shows the user name and the profile stored in the file named after the user.
     */
    public static void refresh(MeFragment fragment) {
        String username = fragment.userPrefs.getString("username", "");
        SharedPreferences profile = fragment.getActivity().getSharedPreferences(username, 0);
        fragment.nameText.setText(fragment.nickname != null ? fragment.nickname : username);
        // Missing profile keys print as nothing after their labels.
        fragment.sexText.setText("性别：" + profile.getString("sex", ""));
        fragment.ageText.setText("年龄：" + (fragment.age != null ? fragment.age : profile.getString("age", "")));
        fragment.heightText.setText("身高：" + profile.getString("height", ""));
        fragment.weightText.setText("体重：" + profile.getString("weight", ""));
        fragment.targetWeightText.setText("目标体重：" + profile.getString("target_weight", ""));
        fragment.interventionText.setText("膳食计划：" + profile.getString("intervention", ""));
    }

    /**
     * 退出登录: asks before logging out.
     */
    public static void showLogoutDialog(MeFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        View dialogView = View.inflate(fragment.getActivity(), R.layout.dialog_logout, null);
        builder.setView(dialogView);
        // show() both builds and displays the dialog; the buttons are wired afterwards because
        // each listener needs that dialog instance.
        AlertDialog dialog = builder.show();
        dialogView.findViewById(R.id.logout_submit).setOnClickListener(new LogoutListener(fragment, dialog));
        dialogView.findViewById(R.id.logout_cancel).setOnClickListener(new DismissDialogListener(fragment, dialog));
        dialogView.findViewById(R.id.logout_close).setOnClickListener(new MeDialogDismissClickListener(fragment, dialog));
    }

    public static SharedPreferences getUserPrefs(MeFragment fragment) {
        return fragment.userPrefs;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditName editName) {
        //修改昵称
        nickname = editName.getUsername();
        // An age equal to the text null keeps the age shown before. The nickname is replaced every
        // time, and a null nickname makes refresh fall back to the login name.
        if (!editName.getAge().equals("null")) {
            age = editName.getAge();
        }
        refresh(this);
    }

    /**
     * 配比: the amounts x[k] of the n chosen foods whose group contents add up to the target,
     * sum over k of x[k] * d[k][j] = b[j] for each group j (rows of d: 0 fruit, 1 veg, 2 pro, 3 main),
     * solved by Gaussian elimination with partial pivoting.
     */
    public static double[] solveBili(double[] b, int n, double[][] d) {
        // Builds the augmented n by n+1 matrix, where row j takes d[k][j] of each food k as
        // coefficients and b[j] as its right side. b and both dimensions of d must cover at least
        // n.
        double[][] a = new double[n][n + 1];
        for (int j = 0; j < n; j++) {
            for (int k = 0; k < n; k++) {
                a[j][k] = d[k][j];
            }
            a[j][n] = b[j];
        }
        // Each column swaps up, by row reference, the row with the largest absolute entry on or
        // below the diagonal, then subtracts multiples of it to zero the column below. A zero
        // pivot is not checked, and in double arithmetic that division gives Infinity or NaN
        // rather than an exception.
        for (int col = 0; col < n; col++) {
            int pivot = col;
            for (int row = col + 1; row < n; row++) {
                if (Math.abs(a[row][col]) > Math.abs(a[pivot][col])) {
                    pivot = row;
                }
            }
            double[] swap = a[col];
            a[col] = a[pivot];
            a[pivot] = swap;
            for (int row = col + 1; row < n; row++) {
                double factor = a[row][col] / a[col][col];
                for (int k = col; k <= n; k++) {
                    a[row][k] -= factor * a[col][k];
                }
            }
        }
        double[] x = new double[n];
        // Back substitution from the last row up, with each x[row] using the later entries already
        // solved.
        for (int row = n - 1; row >= 0; row--) {
            double sum = a[row][n];
            for (int k = row + 1; k < n; k++) {
                sum -= a[row][k] * x[k];
            }
            x[row] = sum / a[row][row];
        }
        // Example with n = 2, b = {4, 3}, d = {{2, 1}, {0, 1}}: the rows are {2, 0, 4} and {1, 1,
        // 3}, and factor 0.5 turns the second into {0, 1, 1}. So x[1] = 1 and x[0] = 4 / 2 = 2,
        // since 2*2 + 1*0 = 4 and 2*1 + 1*1 = 3.
        return x;
    }
}
