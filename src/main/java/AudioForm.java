/*
 * Builds a settings form whose single interactive gauge edits the shared audioLevel field on the
 * Brainvita object; the stored value is loaded into the gauge at construction and written back
 * only when the OK command fires, after which control returns to the menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

public class AudioForm extends Form implements CommandListener {

    private Brainvita game;
    private Command okCommand = new Command("\u786e\u5b9a", Command.OK, 1);
    private Gauge volumeGauge;

    public AudioForm(Brainvita core) {
        super("\u97f3\u91cf\u8c03\u8282");
        this.game = core;
        // An interactive gauge with maximum 5 and initial value 0, so the saved level stays within
        // 0..5.
        volumeGauge = new Gauge("\u97f3\u91cf", true, 5, 0);
        volumeGauge.setValue(game.audioLevel);
        volumeGauge.setLayout(Gauge.LAYOUT_CENTER | Gauge.LAYOUT_NEWLINE_BEFORE);
        this.append(volumeGauge);
        this.addCommand(okCommand);
        this.setCommandListener(this);
    }

    @Override
    public void commandAction(Command c, Displayable d) {
        if (c.getCommandType() == Command.OK) {
            game.audioLevel = volumeGauge.getValue();
            game.displayMenu();
        }
    }
}
