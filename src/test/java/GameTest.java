/*
 * Plays quiz games through Phone on in-memory record stores. Starting a game spends one play from
 * "1mill". A right answer moves on with its prize, and a wrong answer or the last question leads
 * to the name box. The saved score then shows on the high-score page, sorted with the other
 * scores. A last test parses two question resources directly with TextResourceReader.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class GameTest {

    private static final int UP = -1, RIGHT = -4, OK = -5, LEFT_SOFT = -6;

    @Test
    public void newGameSpendsAPlayAndTheLeftSoftKeyReturnsToTheMenu() throws Exception {
        Phone.start("memory");
        Phone.keys(OK);
        Phone.waitFor(() -> Phone.current() instanceof PlayScreen);
        // The menu starts with 10 plays, so one game leaves "9".
        assertEquals("9", Phone.record("1mill"));
        assertTrue(Phone.screen().startsWith("|Câu 1 - 0 K|Thủ đô của Việt Nam là thành phố|nào?|*A. Hà Nội|B. Huế|"));

        // the new menu reads the count again; with none left, New Game keeps the menu
        Phone.setRecord("1mill", "0");
        Phone.keys(LEFT_SOFT);
        Phone.waitFor(() -> Phone.current() instanceof MainCanvas);
        assertTrue(Phone.screen().startsWith("|Bạn có 0 lượt chơi|"));
        Phone.keys(OK);
        Thread.sleep(300);
        assertTrue(Phone.current() instanceof MainCanvas);
        assertEquals("0", Phone.record("1mill"));
    }

    @Test
    public void rightAnswerGoesOnWrongAnswerEndsAndTheScoreIsListedHighestFirst() throws Exception {
        Phone.start("memory");
        // These two seeded scores sit on each side of the 200 K that the game below saves.
        Phone.addRecord("SaveScore", "BOB  :100");
        Phone.addRecord("SaveScore", "CAT  :400");
        Phone.keys(OK);
        Phone.waitFor(() -> Phone.current() instanceof PlayScreen);
        PlayScreen game = (PlayScreen) Phone.current();

        // rightAnswer is 1 to 4, but the selection counts from 0, hence the minus one.
        answer(game.rightAnswer[0] - 1);
        Phone.waitFor(() -> Phone.screen().startsWith("|Câu 2 - 200 K|Một tuần có bao nhiêu ngày?|"));
        // rightAnswer % 4 never equals rightAnswer - 1, so this is always wrong; right answer 3
        // gives index 3 (D) instead of 2 (C).
        answer(game.rightAnswer[0] % 4);
        Phone.waitFor(() -> Phone.current() instanceof TextBox);

        ((TextBox) Phone.current()).setString("ANH");
        Phone.command(Command.OK);
        Phone.waitFor(() -> Phone.current() instanceof MainCanvas);
        Phone.keys(UP, OK);
        assertTrue(Phone.screen().contains("|*CAT  |*400 K|*ANH  |*200 K|*BOB  |*100 K|"));
    }

    @Test
    public void aRightAnswerToTheLastQuestionWinsTheTopPrize() throws Exception {
        Phone.start("memory");
        Phone.keys(OK);
        Phone.waitFor(() -> Phone.current() instanceof PlayScreen);
        PlayScreen game = (PlayScreen) Phone.current();
        // The question was already read for level 0, so rightAnswer still fits it. A right answer
        // now takes PRIZES[14], 250000, and moves the level to 15.
        game.level = 14;
        answer(game.rightAnswer[0] - 1);
        Phone.waitFor(() -> Phone.current() instanceof TextBox);
        // The name is left empty, so it is padded to five spaces, as the expected row shows.
        Phone.command(Command.OK);
        Phone.waitFor(() -> Phone.current() instanceof MainCanvas);
        Phone.keys(UP, OK);
        assertTrue(Phone.screen().contains("|*     |*250000 K|"));
    }

    /** Moves the selection from A to the given answer and locks it in. */
    private static void answer(int index) throws Exception {
        // RIGHT maps to 224, which moves the selection one answer on, modulo 4.
        for (int i = 0; i < index; i++) {
            Phone.keys(RIGHT);
        }
        Phone.keys(OK);
    }

    @Test
    public void questionReaderStripsOneAndTwoDigitNumbers() {
        String[] question = new String[1];
        String[] answers = new String[4];
        int[] right = new int[1];
        new TextResourceReader(question, answers, right, "/questions/11.txt").parseResource();
        // The leading space is kept here; paint trims it before drawing.
        assertEquals(" Đỉnh núi nào cao nhất Việt Nam?", question[0]);
        assertArrayEquals(new String[] {"Fansipan", "Bạch Mã", "Lang Biang", "Bà Đen"}, answers);
        assertEquals(1, right[0]);
        new TextResourceReader(question, answers, right, "/questions/2.txt").parseResource();
        assertEquals(" Một tuần có bao nhiêu ngày?", question[0]);
        assertEquals(3, right[0]);
    }
}
