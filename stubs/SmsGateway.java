/*
 * Stand-in for the premium SMS billing (messages to 6711), which can't be had here. MicroEmulator
 * loads it with --impl SmsGateway and it serves Connector.open("sms://..."). A send is unpaid and
 * throws an IOException unless a test's own call has set paid; when paid, each sent message is kept
 * in sent. Nothing in the game, its start or its settings sets paid.
 */
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

public class SmsGateway extends ConnectorAdapter implements ImplementationInitialization {

    public static boolean paid;
    public static final List<TextMessage> sent = new Vector<TextMessage>();

    public void registerImplementation(Map parameters) {
        ImplFactory.registerGCF("sms", this);
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }

    public Connection open(final String name, int mode, boolean timeouts) {
        return new MessageConnection() {
            public Message newMessage(String type) {
                return newMessage(type, name);
            }

            public Message newMessage(String type, String address) {
                Text message = new Text();
                message.setAddress(address);
                return message;
            }

            public int numberOfSegments(Message message) {
                return 1;
            }

            public Message receive() throws IOException {
                throw new IOException("no incoming messages");
            }

            public void send(Message message) throws IOException {
                if (!paid) {
                    throw new IOException("unpaid");
                }
                sent.add((TextMessage) message);
            }

            public void setMessageListener(MessageListener listener) {
            }

            public void close() {
            }
        };
    }

    static final class Text implements TextMessage {
        private String address;
        private String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public java.util.Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
