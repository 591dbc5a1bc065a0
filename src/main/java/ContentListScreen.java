/*
 * Shows a list of titles and, when an item is chosen, builds an SMS text from the prefix and the
 * code at the same index, then hands it to an SmsSender run on a new thread. Back returns the
 * display to the menu canvas passed in.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Lists content that can be ordered by SMS. Choosing an item sends "PREFIX CODE" to the number on
 * its own thread; Back shows the menu again.
 */
public final class ContentListScreen extends List implements CommandListener {

    private String prefix;
    private String number;
    private String[] codes;
    private MainCanvas menu;
    private Midlet midlet;
    private Command backCommand = new Command("Back", Command.BACK, 1);

    public ContentListScreen(String prefix, String number, String[] titles, String[] codes, MainCanvas menu, Midlet midlet) {
        // The list index is used to look up codes, so codes needs at least as many entries as
        // titles.
        super(null, List.IMPLICIT, titles, null);
        this.prefix = prefix;
        this.number = number;
        this.codes = codes;
        this.menu = menu;
        this.midlet = midlet;
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        // In an IMPLICIT list, choosing an item fires SELECT_COMMAND.
        if (c == List.SELECT_COMMAND) {
            SmsSender sender = new SmsSender();
            sender.number = this.number;
            // For example, prefix "A" with code "B1" gives "A B1".
            sender.msgText = this.prefix + " " + this.codes[this.getSelectedIndex()];
            (new Thread(sender)).start();
        } else if (c == this.backCommand) {
            // This shows the same menu object the screen was built with, not a new one.
            Display.getDisplay(this.midlet).setCurrent(this.menu);
        }
    }
}
