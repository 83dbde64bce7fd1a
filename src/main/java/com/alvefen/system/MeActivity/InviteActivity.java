/*
 * Shows the invitation QR image. The image address is passed through Backend.url, and the result
 * is loaded with Glide. The user background drawable is shown while loading and again if loading
 * fails.
 */
package com.alvefen.system.MeActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.alvefen.system.R;
import com.alvefen.system.Backend;

/**
 * @desc 邀请注册二维码界面
 */
public class InviteActivity extends AppCompatActivity {
    public ImageView qrImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        qrImage = (ImageView) findViewById(R.id.cookbook_detail_back);

        String imageUrl = Backend.url("http://203.0.113.10:8080/image/erweima.jpg");

        Glide.with(this).load(imageUrl).placeholder(R.drawable.user_backg).error(R.drawable.user_backg).into(qrImage);
    }
}
