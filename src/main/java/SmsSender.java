import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Class that prepares and sends an SMS text message
 * to the given phone number
 * in a background thread.
 */
public final class SmsSender implements Runnable, 
        CommandListener {

    private MessageConnection con = null;
    private TextMessage msg = null;
    String number = "";
    String msgText = "";

     /**
     * Method that does the work.
     */
    public final void run() {

        try {
            this.con = (MessageConnection )Connector.open("sms://" + this.number);
            this.msg = (TextMessage )this.con.newMessage(MessageConnection.TEXT_MESSAGE);

            this.msg.setPayloadText(msgText);
            this.con.send(this.msg);
        }
        catch (Exception e) {
            
        }
        finally {
            try {
                // If Connector.open threw, con is still null here, and the resulting exception is
                // caught.
                this.con.close();
            }
            catch (Exception e) {}
        }
    }
    /**
     * Reply to a command event.
     * @param c The command
     * @param d The displayable
     */
    public final void commandAction(Command c, Displayable d) 
    {
        
    }
}
