import java.io.IOException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It owns the screens and puts a new one on its Display for each switch.
 */
public class Brainvita extends MIDlet {

    // Volume 0 to 5, set by AudioForm.
    public int audioLevel = 3;
    private Image logo;

    public Brainvita() throws IOException {
        this.logo = Image.createImage("/logo.png");
    }

    protected void startApp() {
        displayMenu();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    private void show(Displayable screen) {
        Display.getDisplay(this).setCurrent(screen);
    }

    public void displayMenu() {
        show(new MenuCanvas(this, this.logo));
    }

    public void displayLevels() {
        show(new LevelCanvas(this, this.logo));
    }

    public void displayHelp() {
        show(new HelpScreen(this));
    }

    public void displayAudio() {
        show(new AudioForm(this));
    }

    // Mode 1 starts a new board, mode 2 loads the saved one.
    public void displayLevelOne(int mode) {
        show(new BoardCanvas(this, mode));
    }

    public void exitApp() {
        destroyApp(true);
        notifyDestroyed();
    }
}
