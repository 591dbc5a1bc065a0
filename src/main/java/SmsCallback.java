/**
 * Called by SmsSendTask once its message has been sent.
 */
public interface SmsCallback {
    void addPlays();
}
