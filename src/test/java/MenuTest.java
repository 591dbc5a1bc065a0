/*
 * Checks the main menu through Phone: ten plays at the start, key moves that wrap and scroll a
 * five-row window, and a tap that opens a row. It also covers a sound setting kept across starts,
 * the language switch, the Help and High Score pages, and the two ways out that end the MIDlet.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

    private static final int UP = -1, DOWN = -2, OK = -5, RIGHT_SOFT = -7;

    @Test
    public void startShowsMenuWithTenPlays() throws Exception {
        Phone.start("memory");
        assertEquals("10", Phone.record("1mill"));
        assertTrue(Phone.screen().startsWith("|Bạn có 10 lượt chơi|Thoát|*Ván mới|Thêm 150 lượt chơi|"));
    }

    @Test
    public void keysMoveScrollAndWrapAndTapActs() throws Exception {
        Phone.start("memory");
        // UP on the first item wraps to the last one, and the window shows the last five rows.
        Phone.keys(UP);
        assertTrue(Phone.screen().endsWith("|Game miễn phí|Tắt âm thanh|English|Hướng dẫn|*Điểm cao"));
        Phone.keys(DOWN);
        assertTrue(Phone.screen().endsWith("|*Ván mới|Thêm 150 lượt chơi|Tải Game khác|Tải Theme|Tải nhạc chuông"));
        // Five DOWNs from the first item reach the last one, scrolling the window along.
        Phone.keys(DOWN, DOWN, DOWN, DOWN, DOWN);
        assertTrue(Phone.screen().endsWith("|Thêm 150 lượt chơi|Tải Game khác|Tải Theme|Tải nhạc chuông|*Hot girl"));
        Phone.keys(UP, UP, UP, UP, UP);
        assertTrue(Phone.screen().endsWith("|*Ván mới|Thêm 150 lượt chơi|Tải Game khác|Tải Theme|Tải nhạc chuông"));

        // a tap on the third row, "Tải Game khác", opens that list
        int rowHeight = 2 * Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM).getHeight();
        // Five rows of twice the bold font height are centred vertically; the tap lands 5 px plus
        // two rows plus 1 below that top. With a row of 30 and a height of 320, y = 85 + 5 + 60 +
        // 1 = 151.
        Phone.tap(Phone.current().getWidth() / 2 + 5, (Phone.current().getHeight() - 5 * rowHeight) / 2 + 5 + 2 * rowHeight + 1);
        Phone.waitFor(() -> Phone.current() instanceof ContentListScreen);
    }

    @Test
    public void soundToggleIsKeptForTheNextStart() throws Exception {
        // three starts, so that both values are stored and read back, whatever an earlier run left
        int stored = -1;
        // Starts with "file" stores keep their records, so each start reads what the one before
        // saved.
        for (int start = 0; start < 3; start++) {
            Midlet midlet = Phone.start("file");
            Phone.keys(UP, UP, UP, UP);
            // Skipped on the first start, since an earlier run may have left either value.
            if (stored >= 0) {
                assertEquals(stored, midlet.getSound());
            }
            assertTrue(Phone.screen().contains(soundLabel(midlet.getSound())));
            int sound = midlet.getSound();
            Phone.keys(OK);
            stored = midlet.getSound();
            assertEquals(1 - sound, stored);
            assertTrue(Phone.screen().contains(soundLabel(stored)));
            // This ends the MIDlet, so the next start has to read the value back from the store.
            Phone.keys(RIGHT_SOFT);
            Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
        }
    }

    private static String soundLabel(int sound) {
        // The label offers the opposite of the current state, so sound 0 shows the turn-on label.
        return sound == 0 ? "Bật âm thanh|" : "Tắt âm thanh|";
    }

    @Test
    public void languageSwitchesLabels() throws Exception {
        Phone.start("memory");
        // Three UPs from the first item, wrapping, reach the language entry.
        Phone.keys(UP, UP, UP, OK);
        assertTrue(Phone.screen().startsWith("|You have 10 times to play|Thoát|Free game|Sound Off|*Vietnamese|Help|High Score"));
        Phone.keys(OK);
        assertTrue(Phone.screen().startsWith("|Bạn có 10 lượt chơi|Thoát|Game miễn phí|Tắt âm thanh|*English|"));
    }

    @Test
    public void helpAndHighScoresReturnToTheMenuWithTheRightSoftKey() throws Exception {
        Phone.start("memory");
        Phone.keys(UP, UP, OK);
        assertTrue(Phone.screen().contains("- Bạn nhấn phím trái, phải"));
        Phone.keys(RIGHT_SOFT);
        assertTrue(Phone.screen().endsWith("|English|*Hướng dẫn|Điểm cao"));

        Phone.keys(DOWN, OK);
        assertTrue(Phone.screen().startsWith("|*Điểm cao|*Tên|*Điểm|*Quay lại"));
        Phone.keys(RIGHT_SOFT);
        assertTrue(Phone.screen().endsWith("|Hướng dẫn|*Điểm cao"));
        // The right soft key on these pages leaves the MIDlet running.
        assertSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void rightSoftKeyOnTheMenuAndFreeGameEndTheMidlet() throws Exception {
        Phone.start("memory");
        Phone.keys(RIGHT_SOFT);
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);

        Phone.start("memory");
        // Five UPs reach the free-game row, and choosing it ends the MIDlet.
        Phone.keys(UP, UP, UP, UP, UP, OK);
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
    }
}
