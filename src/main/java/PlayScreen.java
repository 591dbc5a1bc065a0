import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

/**
 * Quiz screen. Level n asks the question in resource /questions/n.txt. GameTickTask animates the
 * chosen answer while running is set: firstStep, firstDirection and firstHold run the first
 * animation after OK, secondStep and secondDirection the second one after a wrong answer, and
 * highlightColor and highlightTextColor are the background and text colours it computes. At the
 * end the player's name and prize are added to the "SaveScore" store that ScoreCanvas reads.
 */
public final class PlayScreen extends Canvas implements CommandListener {

    // prize of each level in K, as the high-score page shows them
    private static final int[] PRIZES = {200, 400, 600, 1000, 2000, 3000, 6000, 10000, 14000, 22000, 30000, 40000, 80000, 150000, 250000};

    boolean running;
    int firstStep;
    int firstDirection;
    int firstHold;
    int secondStep;
    int secondDirection;
    int[] highlightColor = {0, 0, 0};
    int[] highlightTextColor = {255, 255, 255};

    String[] question = new String[1];
    String[] answers = new String[4];
    // the right answer, 1 to 4
    int[] rightAnswer = new int[1];
    int level;
    int prize;
    int selected;
    // 0 choosing, 1 first animation, 2 second animation, 3 asking the name
    private int phase;
    private Midlet midlet;
    private Timer timer;
    private Command okCommand = new Command("OK", Command.OK, 1);

    public PlayScreen(Midlet midlet) {
        this.midlet = midlet;
    }

    /**
     * Starts a new game from the first question with no prize won.
     */
    public final void start() {
        this.level = 0;
        this.prize = 0;
        this.nextQuestion();
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new Timer();
        this.running = true;
        this.timer.schedule(new GameTickTask(this), 100, 100);
    }

    /**
     * Reads the question of the current level; false when there is none.
     */
    private boolean nextQuestion() {
        TextResourceReader reader = new TextResourceReader(this.question, this.answers, this.rightAnswer, "/questions/" + (this.level + 1) + ".txt");
        if (!reader.hasResource()) {
            return false;
        }
        reader.parseResource();
        this.selected = 0;
        this.phase = 0;
        return true;
    }

    protected final void paint(Graphics g) {
        int width = this.getWidth();
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, this.getHeight());
        g.setFont(font);
        g.setColor(255, 225, 0);
        g.drawString("Câu " + (this.level + 1) + " - " + this.prize + " K", width / 2, 0, Graphics.TOP | Graphics.HCENTER);
        g.setColor(255, 255, 255);
        int y = this.drawWrapped(g, font, this.question[0].trim(), width - 8, 2 * font.getHeight());
        for (int i = 0; i < 4; i++) {
            y += font.getHeight() / 2;
            if (i == this.selected && this.phase > 0) {
                g.setColor(this.highlightColor[0], this.highlightColor[1], this.highlightColor[2]);
                g.fillRect(0, y, width, font.getHeight());
                g.setColor(this.highlightTextColor[0], this.highlightTextColor[1], this.highlightTextColor[2]);
            } else if (i == this.selected) {
                g.setColor(255, 0, 0);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString((char) ('A' + i) + ". " + this.answers[i], 4, y, Graphics.TOP | Graphics.LEFT);
            y += font.getHeight();
        }

        // The tick repaints every 100 ms, so an animation that has run down is seen here.
        if (this.phase == 1 && this.firstStep == 0) {
            if (this.selected + 1 == this.rightAnswer[0]) {
                this.prize = PRIZES[this.level];
                this.level++;
                if (!this.nextQuestion()) {
                    this.endGame();
                }
            } else {
                this.phase = 2;
                this.secondStep = 1;
                this.secondDirection = 1;
            }
        } else if (this.phase == 2 && this.secondStep == 0) {
            this.endGame();
        }
    }

    /**
     * Draws text from x 4 and the given y in lines that fit the width, breaking at spaces, and
     * returns the y below the last line.
     */
    private int drawWrapped(Graphics g, Font font, String text, int width, int y) {
        int start = 0;
        while (start < text.length()) {
            int end = text.length();
            while (font.substringWidth(text, start, end - start) > width) {
                int space = text.lastIndexOf(' ', end - 1);
                end = space > start ? space : end - 1;
            }
            g.drawSubstring(text, start, end - start, 4, y, Graphics.TOP | Graphics.LEFT);
            y += font.getHeight();
            start = end;
            while (start < text.length() && text.charAt(start) == ' ') {
                start++;
            }
        }
        return y;
    }

    protected final void keyPressed(int keyCode) {
        int key = KeyMapper.getInstance().map(keyCode);
        if (key == -201) {
            this.leave();
        } else if (this.phase == 0) {
            if (key == 223 || key == 204) {
                this.selected = (this.selected + 3) % 4;
            } else if (key == 224 || key == 206) {
                this.selected = (this.selected + 1) % 4;
            } else if (key == 225 || key == 205) {
                this.firstStep = 1;
                this.firstDirection = 1;
                this.firstHold = 0;
                this.phase = 1;
            }
        }
        this.repaint();
    }

    /**
     * Asks the player's name, at most 5 characters, for the high-score page.
     */
    private void endGame() {
        this.phase = 3;
        TextBox nameBox = new TextBox("Tên / Name", "", 5, TextField.ANY);
        nameBox.addCommand(this.okCommand);
        nameBox.setCommandListener(this);
        Display.getDisplay(this.midlet).setCurrent(nameBox);
    }

    /**
     * OK on the name box adds "name padded to 5 characters:prize" to the "SaveScore" store, then
     * goes back to the menu.
     */
    public final void commandAction(Command c, Displayable d) {
        StringBuffer record = new StringBuffer(((TextBox) d).getString());
        while (record.length() < 5) {
            record.append(' ');
        }
        record.append(':').append(this.prize);
        try {
            RecordStore store = RecordStore.openRecordStore("SaveScore", true);
            byte[] bytes = record.toString().getBytes();
            store.addRecord(bytes, 0, bytes.length);
            store.closeRecordStore();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.leave();
    }

    /**
     * Stops the tick and shows a new menu, which reads the plays count again.
     */
    private void leave() {
        this.timer.cancel();
        this.running = false;
        Display.getDisplay(this.midlet).setCurrent(new MainCanvas(this.midlet));
    }
}
