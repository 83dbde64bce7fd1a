/*
 * Entry screen that either shows the login form or skips straight to Main1Activity, depending on
 * whether a "Tag" value is saved in the "username" preferences. It registers a close-activity
 * receiver in onCreate before that check and unregisters it in onDestroy, so the two calls stay
 * paired on both paths. The forget and regis methods take a View, matching the click-handler
 * signature, and each starts its target activity on top of this one.
 */
package com.alvefen.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.CloseActivityReceiver;
import app.LoginClickListener;
import app.OpenWebViewListener;
import app.OpenWebViewTagListener;

import cn.jpush.android.api.InstrumentedActivity;

import com.alvefen.system.Main1Activity.Main1Activity;
import com.alvefen.system.MeActivity.ForgetActivity;
import com.alvefen.system.RegisActivity.Regis1Activity;

public class MainActivity extends InstrumentedActivity {

    public TextView forgetlinkTextView, regislinkTextView;

    //关闭Activity广播
    public BroadcastReceiver exitReceiver = new CloseActivityReceiver(this);

    //忘记密码
    public void forget(View view) {
        Intent intent = new Intent(MainActivity.this, ForgetActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置广播监听
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach exitReceiver, so any sender that wants to close
        // this screen must use the same string.
        intentFilter.addAction("net.example.exitapp");
        registerReceiver(exitReceiver, intentFilter);

        SharedPreferences userPrefs = getSharedPreferences("username", Context.MODE_PRIVATE);
        // A missing key also yields "" through the default, so both "never saved" and "saved
        // empty" lead to the login form.
        String loginTag = userPrefs.getString("Tag", "");

        if (loginTag.equals("")) {
            setContentView(R.layout.activity_main);

            forgetlinkTextView = (TextView) findViewById(R.id.forget_view);
            regislinkTextView = (TextView) findViewById(R.id.regis_view);

            // Both link listeners are constructed with this activity so they can start screens
            // from it.
            regislinkTextView.setOnClickListener(new OpenWebViewListener(MainActivity.this));
            forgetlinkTextView.setOnClickListener(new OpenWebViewTagListener(MainActivity.this));

            //用户名密码框获取
            final EditText usernameEditText = findViewById(R.id.username_editview);
            final EditText passwordEditText = findViewById(R.id.password_editview);

            // The login listener gets the two fields themselves, not their text, so it reads
            // whatever is typed at click time.
            final Button loginButton = findViewById(R.id.login_button);

            //设置监听
            loginButton.setOnClickListener(new LoginClickListener(MainActivity.this, usernameEditText, passwordEditText));
        } else {
            Intent intent = new Intent(MainActivity.this, Main1Activity.class);
            startActivity(intent);
            // finish removes the login screen from the back stack, so Back from the main screen
            // does not return here.
            finish();
        }
    }

    //注册账号
    public void regis(View view) {
        Intent intent = new Intent(MainActivity.this, Regis1Activity.class);
        startActivity(intent);
    }


    //销毁Activity
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, which runs before the tag check, so it applies
        // on both branches.
        unregisterReceiver(exitReceiver);
    }
}
