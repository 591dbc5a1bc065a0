import javax.microedition.lcdui.Canvas;

/**
 * Turns the handset's raw key codes into the codes MainCanvas and PlayScreen switch on: digits
 * give 200 + the digit, the arrows 221 to 224, select 225, the left and right soft keys -201 and
 * -202. Any other code comes back as it is.
 */
public final class KeyMapper {

    private static KeyMapper instance;

    public static KeyMapper getInstance() {
        if (instance == null) {
            instance = new KeyMapper();
        }
        return instance;
    }

    public final int map(int keyCode) {
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            return 200 + keyCode - Canvas.KEY_NUM0;
        }
        switch (keyCode) {
            case -1: return 221;
            case -2: return 222;
            case -3: return 223;
            case -4: return 224;
            case -5: return 225;
            case -6: return -201;
            case -7: return -202;
            default: return keyCode;
        }
    }
}
