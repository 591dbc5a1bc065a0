import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Drives the real MIDlet in MicroEmulator as the handset does: keys, taps and soft-key commands go
 * through the emulator's display, and screen() reads back the text the current canvas draws.
 */
final class Phone {

    static Midlet midlet;

    /** Starts the MIDlet; rms is "memory" (empty stores) or "file" (kept between starts). */
    static Midlet start(String rms) throws Exception {
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "--impl", "SmsGateway", "Midlet"});
        midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        waitFor(() -> current() instanceof MainCanvas);
        return midlet;
    }

    static DisplayAccess device() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Presses the keys one after another and returns once the MIDlet has handled them. */
    static void keys(int... codes) throws Exception {
        for (int code : codes) {
            device().keyPressed(code);
            device().keyReleased(code);
        }
        handled();
    }

    static void tap(int x, int y) throws Exception {
        device().pointerPressed(x, y);
        device().pointerReleased(x, y);
        handled();
    }

    /** Waits for the events posted so far (callSerially runs after them) or the MIDlet's end. */
    static void handled() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet).callSerially(done::countDown);
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            if (done.await(50, TimeUnit.MILLISECONDS)) {
                return;
            }
        }
    }

    /** Chooses the current screen's command of the given type, as its soft key does. */
    static void command(int type) throws Exception {
        Vector commands = device().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            CommandUI ui = (CommandUI) commands.elementAt(i);
            if (ui.getCommand().getCommandType() == type) {
                device().commandAction(ui.getCommand(), current());
            }
        }
        handled();
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out; screen: " + current() + " " + screen());
        }
    }

    /** Record 1 of the store, as text. */
    static String record(String store) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(store, true);
        try {
            return new String(rs.getRecord(1));
        } finally {
            rs.closeRecordStore();
        }
    }

    static void addRecord(String store, String text) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(store, true);
        rs.addRecord(text.getBytes(), 0, text.getBytes().length);
        rs.closeRecordStore();
    }

    static void setRecord(String store, String text) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(store, true);
        rs.setRecord(1, text.getBytes(), 0, text.getBytes().length);
        rs.closeRecordStore();
    }

    /**
     * The strings the current canvas draws, joined by '|'; text drawn in red, the selection's
     * colour, is marked with '*'. Characters drawn one by one are joined as they come.
     */
    static String screen() {
        final StringBuffer text = new StringBuffer();
        Graphics recorder = new Graphics() {
            private int color;
            private Font font;
            public void setColor(int rgb) { this.color = rgb & 0xFFFFFF; }
            public void setColor(int r, int g, int b) { this.color = (r << 16) | (g << 8) | b; }
            public int getColor() { return this.color; }
            public void setFont(Font font) { this.font = font; }
            public Font getFont() { return this.font; }
            public void fillRect(int x, int y, int w, int h) { }
            public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) { }
            public void drawChar(char c, int x, int y, int anchor) { text.append(c); }
            public void drawSubstring(String s, int offset, int len, int x, int y, int anchor) {
                this.drawString(s.substring(offset, offset + len), x, y, anchor);
            }
            public void drawString(String s, int x, int y, int anchor) {
                text.append('|').append(this.color == 0xFF0000 ? "*" : "").append(s);
            }
        };
        device().paint(recorder);
        return text.toString();
    }
}
