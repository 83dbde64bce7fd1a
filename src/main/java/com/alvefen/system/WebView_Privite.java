/*
 * Shows one of two remote text documents in a WebView, chosen by the "Tag" string extra: "1" loads
 * the privacy policy and "0" the usage agreement, each URL passed through Backend.url before
 * loading.
 */
package com.alvefen.system;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class WebView_Privite extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view__privite);
        WebView webView = (WebView) findViewById(R.id.PriView);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        String newUrl = "";
        // Below KitKat, or for any Tag other than "1" or "0", nothing is loaded and the view stays
        // blank.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            switch (getIntent().getStringExtra("Tag")) {
//                app隐私政策声明
                case "1":
                    newUrl = Backend.url("http://203.0.113.10:8080/image/隐私政策声明.txt");
                    webView.loadUrl(newUrl);
                    // Reports the same load to the analytics agent after the WebView starts it.
                    VdsAgent.loadUrl(webView, newUrl);
                    break;

//                app使用协议
                case "0":
                    newUrl = Backend.url("http://203.0.113.10:8080/image/yonghuxiexi.txt");
                    webView.loadUrl(newUrl);
                    VdsAgent.loadUrl(webView, newUrl);
                    break;
            }
        }

    }
}
