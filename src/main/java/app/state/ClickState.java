package app.state;

/**
 * Shared click gate of the food screens: a tap passes when at least a second has gone by since the
 * last tap that passed. Item handlers re-open it at once by resetting lastClickTime to 0.
 */
public class ClickState {
    public static long lastClickTime;

    public static boolean canClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
