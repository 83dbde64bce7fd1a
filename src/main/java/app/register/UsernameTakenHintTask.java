/*
 * Posted to the UI thread by RegisterRequestTask when the name is taken; it sets the username
 * field's hint through the owning listener's activity.
 */
package app.register;

import com.alvefen.system.RegisActivity.Regis1Activity;

public class UsernameTakenHintTask implements Runnable {
    public final RegisterRequestTask owner;

    public UsernameTakenHintTask(RegisterRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Regis1Activity.getUsernameInput(owner.owner.activity)
                .setHint("用户名已注册，请重新输入用户名");
    }
}
