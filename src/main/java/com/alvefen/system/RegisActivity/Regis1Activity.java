/*
 * Registration form screen. onCreate binds the user name, password, confirmation and phone fields
 * and the button, then hands the activity to RegisterButtonListener. The static getters return a
 * given activity's fields, which stay null until that activity's onCreate has run.
 */
package com.alvefen.system.RegisActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import app.register.RegisterButtonListener;

import com.alvefen.system.R;

/**
 * @desc 注册账号界面: user name, password, confirmation and phone; RegisterButtonListener registers them.
 */
public class Regis1Activity extends AppCompatActivity {
    public EditText usernameInput, passwordInput, confirmInput, phoneInput;
    public Button registerButton;

    public static EditText getUsernameInput(Regis1Activity activity) {
        return activity.usernameInput;
    }

    public static EditText getPasswordInput(Regis1Activity activity) {
        return activity.passwordInput;
    }

    public static EditText getConfirmInput(Regis1Activity activity) {
        return activity.confirmInput;
    }

    public static EditText getPhoneInput(Regis1Activity activity) {
        return activity.phoneInput;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regis1);

        usernameInput = findViewById(R.id.regis_username);
        passwordInput = findViewById(R.id.regis_password);
        confirmInput = findViewById(R.id.regis_confirm);
        phoneInput = findViewById(R.id.regis_phone);

        registerButton = findViewById(R.id.regis_button);
        // The listener is registered last, once all four inputs are bound, so the getters return
        // real views by the time a click can arrive.
        registerButton.setOnClickListener(new RegisterButtonListener(this));
    }
}
