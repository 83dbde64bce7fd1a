/*
 * Runs on the UI thread after FetchPasswordTask gets a reply, and writes the server's first
 * response line into the screen's code text after a fixed prefix.
 */
package app.aftersale.ui;

import com.alvefen.system.MeActivity.ForgetActivity;

public class ShowPasswordTask implements Runnable {

    public final FetchPasswordTask owner;
    public final String password;

    public ShowPasswordTask(FetchPasswordTask owner, String password) {
        this.owner = owner;
        this.password = password;
    }
    @Override
    public void run() {
        // 更新UI元素
        owner.owner.activity.codeText.setText("您的密码为:" + password);
    }
}
