/*
 * First step of password recovery: the user enters a phone number, and the next button passes
 * control to a listener built with this activity. The "username" preferences are opened
 * beforehand, so that listener can read them through userPrefs.
 */
package com.alvefen.system.MeActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.aftersale.ui.FindPasswordClickListener;

import com.alvefen.system.R;

/**
 * @desc 忘记密码界面
 */
public class ForgetActivity extends AppCompatActivity {
    public Button nextButton;
    public EditText phoneEdit;
    public TextView codeText;

    public SharedPreferences userPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        userPrefs = getSharedPreferences("username", Context.MODE_PRIVATE);
        // The phone number field is the view with the name_edit id in this layout.
        phoneEdit = findViewById(R.id.name_edit);
        codeText = findViewById(R.id.get_verification_code);

        nextButton = findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new FindPasswordClickListener(this));
    }


}
