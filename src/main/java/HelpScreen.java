/*
 * Shows a static form of four text lines with one back command; pressing back hands control to the
 * Brainvita menu, and nothing else on the form reacts to input.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class HelpScreen extends Form implements CommandListener {

    private Brainvita game;
    private Command backCommand;

    public HelpScreen(Brainvita core) {
        super("\u5173\u4e8e");
        backCommand = new Command("\u8fd4\u56de", Command.BACK, 1);
        this.game = core;
        // The trailing newline in each text pushes the next item onto its own line.
        StringItem versionLine = new StringItem(null, "智力跳棋v1.0\n");
        StringItem authorLine = new StringItem(null, "汉化：小林\n");
        StringItem linkLine1 = new StringItem(null, "更多精彩请访问:\n");
        StringItem linkLine2 = new StringItem(null, "http://games.example");
        this.append(versionLine);
        this.append(authorLine);
        this.append(linkLine1);
        this.append(linkLine2);
        this.addCommand(backCommand);
        this.setCommandListener(this);
    }

    @Override
    public void commandAction(Command command, Displayable s) {
        switch (command.getCommandType()) {

            // Only BACK is handled; any other command type matches no case and does nothing.
            case Command.BACK: {
                game.displayMenu();
            }
            break;

        }
    }
}
