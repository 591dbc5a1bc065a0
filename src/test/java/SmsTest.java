/*
 * Checks the SMS paths against SmsGateway, which start registers for "sms". While unpaid, sends
 * fail and nothing changes. Once paid, buying plays adds 150, and choosing a content item sends
 * "prefix code"; both go to 6711.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Test;

public class SmsTest {

    private static final int DOWN = -2, OK = -5;

    @After
    public void unpaid() {
        SmsGateway.paid = false;
        SmsGateway.sent.clear();
    }

    @Test
    public void add150PlaysOnlyOnceTheMessageIsPaid() throws Exception {
        Phone.start("memory");
        // DOWN from New Game selects the add-plays row.
        Phone.keys(DOWN, OK);
        Thread.sleep(300);
        assertEquals("10", Phone.record("1mill"));
        assertTrue(SmsGateway.sent.isEmpty());

        // a thread waiting on the callback is woken by a failed send too
        MainCanvas menu = (MainCanvas) Phone.current();
        // wait needs the monitor, and it returns before 5000 ms only when the send task notifies
        // menu.
        synchronized (menu) {
            long start = System.currentTimeMillis();
            new Thread(new SmsSendTask("QQAILATRIEUPHU", "6711", menu)).start();
            menu.wait(5000);
            assertTrue(System.currentTimeMillis() - start < 5000);
        }

        SmsGateway.paid = true;
        Phone.keys(OK);
        // 10 plus 150 gives 160.
        Phone.waitFor(() -> Phone.screen().startsWith("|Bạn có 160 lượt chơi|"));
        assertEquals("160", Phone.record("1mill"));
        assertEquals("sms://6711", SmsGateway.sent.get(0).getAddress());
        assertEquals("QQAILATRIEUPHU", SmsGateway.sent.get(0).getPayloadText());
    }

    @Test
    public void contentListOrdersTheChosenItemAndBackReturns() throws Exception {
        Phone.start("memory");
        Object menu = Phone.current();
        Phone.keys(DOWN, DOWN, OK);
        Phone.waitFor(() -> Phone.current() instanceof ContentListScreen);
        List list = (List) Phone.current();
        // The 49 items come from the list's resource; the first is numbered "1.".
        assertEquals(49, list.size());
        assertEquals("1. Audition", list.getString(0));

        Phone.keys(OK);
        Thread.sleep(300);
        assertTrue(SmsGateway.sent.isEmpty());

        SmsGateway.paid = true;
        // DOWN moves to the second item, whose order text is checked below.
        Phone.keys(DOWN, OK);
        Phone.waitFor(() -> SmsGateway.sent.size() == 1);
        assertEquals("sms://6711", SmsGateway.sent.get(0).getAddress());
        assertEquals("JA Pikachu", SmsGateway.sent.get(0).getPayloadText());

        Phone.command(Command.BACK);
        Phone.waitFor(() -> Phone.current() == menu);
    }
}
