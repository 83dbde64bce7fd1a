/*
 * Sends one advice submission as a GET query built from the stored user name, the feedback joined
 * to the contact, and the date. It uses the activity's OkHttp client synchronously on the calling
 * thread. The body of a successful reply is placed in a Message for the listener's handler;
 * failures are only logged.
 */
package app.aftersale.ui;

import android.os.Message;

import com.alvefen.system.MeActivity.AdviceActivity;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.alvefen.system.Backend;

public class SubmitAdviceTask implements Runnable {

    public final SubmitAdviceClickListener owner;

    public SubmitAdviceTask(SubmitAdviceClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void run()
    {
        String username = owner.activity.userPrefs.getString("username","");
        // Empty fields become the literal "null", e.g. no contact and feedback "slow" give "slow
        // null" before encoding.
        String contact = owner.activity.contactEdit.getText().toString().equals("")?"null":owner.activity.contactEdit.getText().toString();
        // Feedback and contact are joined by six spaces into one parameter; single-argument
        // URLEncoder.encode uses the platform default charset and turns spaces into "+".
        String advice = URLEncoder.encode((owner.activity.feedbackEdit.getText().toString().equals("")?"null": owner.activity.feedbackEdit.getText().toString())+"      "+contact);
        Request.Builder builder = new Request.Builder();
        builder.url(Backend.url("http://203.0.113.10:8080/app/AdviceServlet?username=")+URLEncoder.encode(username)+"&Advice="+ advice+"&Date="+ owner.date);
        Request request = builder.build();
        Call call = owner.activity.apiClient.newCall(request);
        try {
            // execute() blocks until the reply arrives, which is why the listener runs this task
            // on a background thread.
            Response response = call.execute();
            // isSuccessful is true only for status codes 200 to 299; any other code sends nothing
            // to the handler.
            if (response.isSuccessful()) {
                // 服务器的回应。
                Message msg = new Message();


                try {
                    // Below KitKat the body is not read, so the message is sent with obj left
                    // null.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        ResponseBody responseBody = response.body();
                        // string() reads the whole body into memory and can be called only once
                        // per response.
                        msg.obj = responseBody.string();//接收服务器响应的数据

                    }
                    owner.handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
