/*
 * Privacy-policy consent screen: if "PriTag" in the "username" preferences is non-empty it starts
 * MainActivity and finishes. Otherwise the agree and refuse labels get listeners built with this
 * activity, and the policy text is read line by line from a raw resource into the text view. The
 * static getSharedPrefs exposes the same prefs instance to code that holds the activity.
 */
package com.alvefen.system;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import app.FinishActivityListener;
import app.SwitchToMainListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class PriviteActivity extends AppCompatActivity {

    public TextView agreeView,refuseView,policyText;

    public SharedPreferences prefs;

    public static SharedPreferences getSharedPrefs(PriviteActivity priviteActivity) {
        return priviteActivity.prefs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privite_layout);

        agreeView = (TextView) this.findViewById(R.id.read_over);
        refuseView = (TextView) this.findViewById(R.id.read_no);
        policyText = (TextView) this.findViewById(R.id.policy_text);

        prefs = this.getSharedPreferences(
                "username", Context.MODE_PRIVATE);
        String PriCheck = prefs.getString("PriTag", "");
        // finish() does not return from onCreate, so the listener and text setup below still runs
        // after the forward.
        if(!PriCheck.equals("")) {
            Intent intent = new Intent(PriviteActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        agreeView.setOnClickListener(new FinishActivityListener(this));
        refuseView.setOnClickListener(new SwitchToMainListener(this));
        InputStream is = getResources().openRawResource (R.raw.privite_policy);
        InputStreamReader inputStreamReader = null;
        try{
            // The raw resource is decoded as GBK, so the file must be stored in that encoding.
            inputStreamReader = new InputStreamReader (is, "gbk");
        }catch (UnsupportedEncodingException e1){
            e1.printStackTrace ();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuilder sb = new StringBuilder("");
        String line;
        try {
            // readLine strips line endings, so "\n" is added back; lines "a" and "b" become
            // "a\nb\n".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The builder is passed as a CharSequence.
        policyText.setText(sb);
    }
}
