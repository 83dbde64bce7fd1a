package com.alvefen.system.MeActivity;

import a.a.a.l;

import android.os.Bundle;
import android.widget.ImageView;

import c.b.a.c_2;
import c.b.a.k;

import com.alvefen.system.R;

/**
 * @desc 邀请注册二维码界面
 */
public class InviteActivity extends l {
    public ImageView qrImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_invite);
        qrImage = (ImageView) findViewById(R.id.cookbook_detail_back);

        String str = "http://203.0.113.10:8080/image/erweima.jpg";

        ((k) ((k) c_2.a(this).a(str).c((int) R.drawable.user_backg)).a((int) R.drawable.user_backg)).a(qrImage);
    }
}
