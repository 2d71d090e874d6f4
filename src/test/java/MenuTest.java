/*
 * Drives the real menu screens by key presses and by the soft command, then asserts which screen
 * is current. In the main menu, item 0 opens the level picker, item 1 help, item 2 the volume form
 * and item 4 exits.
 */
import static javax.microedition.lcdui.Canvas.DOWN;
import static javax.microedition.lcdui.Canvas.FIRE;
import static javax.microedition.lcdui.Canvas.UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends HeadlessTest {

    @Test
    public void upAndDownMoveTheHighlightAndAboutReturnsToAMenuThatAnswers() throws Exception {
        assertTrue(current() instanceof MenuCanvas);
        // UP stops at the first item, so DOWN, DOWN, UP lands on the second.
        press(UP, DOWN, DOWN, UP, FIRE);
        assertTrue(current() instanceof HelpScreen);
        command();
        assertTrue(current() instanceof MenuCanvas);
        press(FIRE);
        assertTrue(current() instanceof LevelCanvas);
    }

    @Test
    public void okStoresTheVolumeThatTheScreenShowsAgain() throws Exception {
        press(DOWN, DOWN, FIRE);
        Gauge gauge = (Gauge) ((Form) current()).get(0);
        // The form opens showing the stored level, 3 unless changed.
        assertEquals(game.audioLevel, gauge.getValue());
        gauge.setValue(1);
        command();
        assertEquals(1, game.audioLevel);
        assertTrue(current() instanceof MenuCanvas);
        press(DOWN, DOWN, FIRE);
        assertEquals(1, ((Gauge) ((Form) current()).get(0)).getValue());
    }

    @Test
    public void theLevelPickerReturnsByItsLastItemAndByTheBackKey() throws Exception {
        press(FIRE);
        assertTrue(current() instanceof LevelCanvas);
        // The level picker's fourth item leads back to the menu.
        press(DOWN, DOWN, DOWN, FIRE);
        assertTrue(current() instanceof MenuCanvas);
        press(FIRE);
        assertTrue(current() instanceof LevelCanvas);
        pressKey(-8);
        assertTrue(current() instanceof MenuCanvas);
    }

    @Test
    public void exitAndTheBackKeyEndTheMidlet() throws Exception {
        press(DOWN, DOWN, DOWN, DOWN, FIRE);
        // A null context means the MIDlet was destroyed.
        assertNull(MIDletBridge.getMIDletContext(game));
        // The MIDlet ended, so it is launched again before the key -8 is tried on a fresh menu.
        start();
        pressKey(-8);
        assertNull(MIDletBridge.getMIDletContext(game));
    }
}
