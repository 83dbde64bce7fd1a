/*
 * Screen for changing the user name. It finds the current-name and new-name fields, then hands
 * saving and going back to listener objects built with this activity. Those listeners can read the
 * public fields.
 */
package com.alvefen.system.MeActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.aftersale.ui.FinishEditNameClickListener;
import app.aftersale.ui.SaveNameClickListener;

import com.alvefen.system.R;

/**
 * @desc 编辑用户名
 */
public class EditNameActivity extends AppCompatActivity {
    public Button saveButton;
    public EditText nameEdit;
    public EditText newNameEdit;
    public RelativeLayout backLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        nameEdit = findViewById(R.id.name_edit);
        newNameEdit = findViewById(R.id.new_name);

        // The save control is looked up under the address detail card id and assigned to a Button
        // field. The view with that id in this layout must therefore be a Button, or the
        // assignment fails at runtime.
        saveButton = findViewById(R.id.address_detail_card);
        saveButton.setOnClickListener(new SaveNameClickListener(this));

        backLayout = (RelativeLayout) findViewById(R.id.address_fanhui);
        backLayout.setOnClickListener(new FinishEditNameClickListener(this));
    }


}
