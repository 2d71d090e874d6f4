import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the real MIDlet in MicroEmulator with no display and presses keys on the current screen.
 */
public abstract class HeadlessTest {

    protected Brainvita game;
    private Display display;
    private DisplayAccess access;

    @Before
    public void start() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Brainvita"});
        game = (Brainvita) MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(game);
        access = MIDletBridge.getMIDletAccess(game).getDisplayAccess();
        while (current() == null) {
            Thread.sleep(10);
        }
    }

    protected Displayable current() {
        return display.getCurrent();
    }

    // Waits until the key and the screen switch it made have been handled, or the MIDlet ended.
    private void settle() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            display.callSerially(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            done.await(1, TimeUnit.SECONDS);
        }
    }

    // Presses the keys of the given game actions, in turn, on the current canvas.
    protected void press(int... actions) throws InterruptedException {
        for (int action : actions) {
            pressKey(((Canvas) current()).getKeyCode(action));
        }
    }

    protected void pressKey(int keyCode) throws InterruptedException {
        access.keyPressed(keyCode);
        settle();
    }

    // Fires the current screen's only command, as its soft key does.
    protected void command() throws InterruptedException {
        CommandUI soft = (CommandUI) access.getCurrentUI().getCommandsUI().get(0);
        access.commandAction(soft.getCommand(), current());
        settle();
    }
}
