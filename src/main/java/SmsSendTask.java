/*
 * Sends one SMS text message to a phone number and reports the outcome to an optional callback. It
 * is meant to run on its own thread, since opening the connection and sending can block. On
 * success it calls addPlays and notify while holding the callback's monitor. On failure it only
 * calls notify.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSendTask implements Runnable {

    private MessageConnection con = null;
    private TextMessage msg = null;
    /**
     * May be null, in which case the message is still sent but no thread is notified.
     */
    private SmsCallback callback;
    private String text;
    private String phoneNumber;

    public SmsSendTask(String text, String phoneNumber, SmsCallback callback) {
        this.callback = callback;
        this.text = text;
        this.phoneNumber = phoneNumber;
    }

    public final void run() {
        try {
            // If opening the connection, building or sending the message throws, no plays are
            // added, but a thread waiting on the callback is still woken.
            this.con = (MessageConnection) Connector.open("sms://" + this.phoneNumber);
            this.msg = (TextMessage) this.con.newMessage(MessageConnection.TEXT_MESSAGE);

            this.msg.setPayloadText(this.text);
            this.con.send(this.msg);

            if (callback != null) {
                // notify requires holding the callback's monitor, or it throws
                // IllegalMonitorStateException. Holding it also means a waiting thread wakes only
                // after addPlays has finished.
                synchronized (callback) {
                    callback.addPlays();
                    callback.notify();
                }
            }
            this.con.close();
        }
        catch (Exception e) {
            if (callback != null) {
                synchronized (callback) {
                    callback.notify();
                }
            }
        }
        finally {
            // This runs on success and failure alike, so the connection is closed whenever opening
            // it succeeded.
            try {
                if (this.con != null) {
                    this.con.close();
                }
            } catch (IOException e) {

            }
        }
    }
}
