/*
 * Feedback screen where the user types advice and a contact way, then submits them. onCreate wires
 * the card to a keyboard listener and the back area to a finishing listener. The submit button
 * gets a listener built with this activity, the current date and a handler that shows a success
 * toast. An OkHttp client and the user preferences are kept in public fields that those listeners
 * can reach.
 */
package com.alvefen.system.MeActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.aftersale.ui.FinishAdviceClickListener;
import app.aftersale.ui.ShowKeyboardClickListener;
import app.aftersale.ui.SubmitAdviceClickListener;
import app.aftersale.ui.ToastSuccessHandler;

import com.alvefen.system.R;

import okhttp3.OkHttpClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * @desc 反馈建议
 */
public class AdviceActivity extends AppCompatActivity {
    public EditText feedbackEdit, contactEdit;
    public Button submitButton;

    public SharedPreferences userPrefs;

    public CardView cardView;

    public OkHttpClient apiClient;

    public RelativeLayout backLayout;

    /**
     * Formats a four-digit year, a two-digit month and a two-digit day, joined by hyphens.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);

        feedbackEdit = (EditText)findViewById(R.id.feedback_advice);
        contactEdit = (EditText)findViewById(R.id.contact_way);
        submitButton = (Button)findViewById(R.id.submit_advice);
        cardView = (CardView) findViewById(R.id.submit_advice_card);
        cardView.setOnClickListener(new ShowKeyboardClickListener(this));

        userPrefs = getSharedPreferences("username", Context.MODE_PRIVATE);
        apiClient = new OkHttpClient();
        backLayout = (RelativeLayout) findViewById(R.id.address_fanhui);
        backLayout.setOnClickListener(new FinishAdviceClickListener(this));

        // The date is taken once, when the screen is created. A screen left open past midnight
        // therefore submits the earlier day.
        Calendar calendar = Calendar.getInstance();
        String time = dateFormat.format(calendar.getTime());

        ToastSuccessHandler handler = new ToastSuccessHandler(this);

        submitButton.setOnClickListener(new SubmitAdviceClickListener(this,time,handler));
    }



}
