import static javax.microedition.lcdui.Canvas.DOWN;
import static javax.microedition.lcdui.Canvas.FIRE;
import static javax.microedition.lcdui.Canvas.LEFT;
import static javax.microedition.lcdui.Canvas.RIGHT;
import static javax.microedition.lcdui.Canvas.UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;
import org.junit.Before;
import org.junit.Test;

public class BoardTest extends HeadlessTest {

    @Before
    public void forgetTheSavedBoard() throws Exception {
        try {
            RecordStore.deleteRecordStore(BoardCanvas.STORE);
        } catch (RecordStoreNotFoundException e) {
        }
    }

    private BoardCanvas board() {
        return (BoardCanvas) current();
    }

    private void assertNewBoard() {
        int pegs = 0;
        for (byte peg : board().pegs) {
            pegs += peg;
        }
        assertEquals(32, pegs);
        assertEquals(0, board().pegs[24]);
    }

    @Test
    public void aJumpRemovesThePegBetweenAndAnIllegalFireChangesNothing() throws Exception {
        press(FIRE, FIRE);
        assertNewBoard();
        // The peg two holes below the centre jumps up into it.
        press(DOWN, DOWN, FIRE, UP, UP, FIRE);
        byte[] pegs = board().pegs.clone();
        assertEquals(1, pegs[24]);
        assertEquals(0, pegs[31]);
        assertEquals(0, pegs[38]);
        // It cannot jump back: the hole between is empty now.
        press(FIRE, DOWN, DOWN, FIRE);
        assertArrayEquals(pegs, board().pegs);
        assertEquals(-1, board().picked);
    }

    @Test
    public void theCursorStaysOnTheHoles() throws Exception {
        press(FIRE, FIRE);
        // Left stops at the row's end and up at the cut corner.
        press(LEFT, LEFT, LEFT, LEFT, UP, UP);
        assertEquals(14, board().cursor);
    }

    @Test
    public void theLastJumpReportsThePegsLeft() throws Exception {
        press(FIRE, FIRE);
        // A jump down the third column; the ends of rows 2 and 3 are no jump, though side by side.
        byte[] pegs = new byte[49];
        pegs[2] = pegs[9] = pegs[20] = pegs[21] = 1;
        board().pegs = pegs;
        press(UP, UP, UP, LEFT, FIRE, DOWN, DOWN, FIRE);
        assertEquals("游戏结束，剩余3枚棋子", board().message);
    }

    @Test
    public void theBackKeySavesTheBoardThatLoadGameShows() throws Exception {
        press(FIRE, FIRE, DOWN, DOWN, FIRE, UP, UP, FIRE);
        for (int save = 0; save < 2; save++) {
            byte[] pegs = board().pegs.clone();
            pressKey(-8);
            assertTrue(current() instanceof MenuCanvas);
            press(FIRE, DOWN, FIRE);
            assertArrayEquals(pegs, board().pegs);
            // Play goes on from the loaded board, and the next save replaces this one.
            press(DOWN, LEFT, LEFT, FIRE, RIGHT, RIGHT, FIRE);
        }
    }

    @Test
    public void loadGameWithNothingSavedStartsANewBoard() throws Exception {
        press(FIRE, DOWN, FIRE);
        assertNewBoard();
    }
}
