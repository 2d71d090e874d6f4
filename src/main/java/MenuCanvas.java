/*
 * Draws the four-entry main menu full screen over a blue background with a centered logo,
 * repainting every 50 ms from a thread started in the constructor. UP and DOWN move the highlight
 * within 0..3; FIRE stops the loop and dispatches to the Brainvita object's level, help, audio or
 * exit actions, while the -8 key code exits directly. The loop runs until the volatile running
 * flag is cleared on the event thread, and after that hideNotify releases the logo, fonts and
 * Brainvita reference.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas implements Runnable {

    private Brainvita game;
    private Image logo;
    private int selectedIndex;
    private String[] items;
    private volatile boolean running;
    private Font normalFont;
    private Font selectedFont;
    private int halfGap;
    private int menuTop;
    /**
     * Fixed bottom edge at 320 pixels; the background fill, the row layout and the bottom label
     * all anchor to it.
     */
    private int bottomY;
    private long frameDelay;

    public MenuCanvas(Brainvita core, Image logoImage) {
        this.logo = logoImage;
        this.game = core;
        this.frameDelay = 50;
        this.running = true;
        this.selectedIndex = 0;
        this.bottomY = 320;
        this.items = new String[4];
        this.items[0] = "\u65b0\u6e38\u620f";
        this.items[1] = "\u5173\u4e8e";
        this.items[2] = "\u8bbe\u7f6e";
        this.items[3] = "\u9000\u51fa";
        this.normalFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
                Font.SIZE_SMALL);
        this.selectedFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
                Font.SIZE_MEDIUM);
        new Thread(this).start();
    }

    @Override
    public void showNotify() {
        this.setFullScreenMode(true);
        // Spacing is derived on each show, before menuTop, because the row position depends on it.
        this.halfGap = this.selectedFont.getHeight() / 2;
        // With a selected font height of 16, halfGap is 8 and menuTop = 320 - (5*16 + 4*8) = 208,
        // so the four rows sit at 208, 232, 256 and 280, one font height above the bottom label.
        this.menuTop = bottomY - ((this.items.length + 1) * this.selectedFont.getHeight()
                + (this.items.length) * this.halfGap);
    }

    @Override
    public void hideNotify() {
        // Only once a selection has stopped the loop are references dropped; a hide for another
        // reason keeps them for the next paint.
        if (!running) {
            this.logo = null;
            this.game = null;
            this.selectedFont = null;
            this.normalFont = null;
        }
    }

    public void run() {
        while (running) {
            try {
                Thread.sleep(this.frameDelay);
            } catch (InterruptedException ee) {
            }
            this.repaint();
        }
    }

    public void paint(Graphics g) {
        // 清除屏幕
        g.setColor(0, 120, 200);
        g.fillRect(0, 0, this.getWidth(), this.bottomY);
//画出logo
        g.drawImage(logo, (this.getWidth() - logo.getWidth()) / 2, 0,
                Graphics.TOP | Graphics.LEFT);

//画出菜单
        for (int i = 0; i < this.items.length; i++) {
            if (i == selectedIndex) {
                g.setColor(255, 255, 255);
                // The box begins halfGap/2 above the text row and is halfGap taller than the font,
                // framing the selected entry.
                g.fillRoundRect(5, menuTop + i
                        * (this.selectedFont.getHeight() + this.halfGap) - this.halfGap / 2, this.getWidth() - 15, this.selectedFont.getHeight()
                        + this.halfGap, 7, 7);
                g.setColor(0, 0, 0);
                g.setFont(this.selectedFont);
                g.drawString(items[i], 10, menuTop + i
                        * (this.selectedFont.getHeight() + this.halfGap),
                        Graphics.TOP | Graphics.LEFT);
            } else {
                g.setColor(255, 255, 255);
                g.setFont(this.normalFont);
                g.drawString(items[i], 10, menuTop + i
                        * (this.selectedFont.getHeight() + this.halfGap),
                        Graphics.TOP | Graphics.LEFT);
            }
        }
        g.setColor(0, 0, 0);
        g.setFont(this.selectedFont);
        g.drawString("选择", this.getWidth() / 2, this.bottomY,
                Graphics.HCENTER | Graphics.BOTTOM);
    }

    @Override
    public void keyPressed(int key) {
        // Exits the application, yet the same key is still evaluated as a game action afterwards.
        if (key == -8) {
            this.running = false;
            this.game.exitApp();
        }

        System.gc();
        int action = getGameAction(key);
        if (action == UP) {
            this.selectedIndex = Math.max(0, --selectedIndex);
        }
        if (action == DOWN) {
            // Increment then clamp keeps the index within 0..3; DOWN at 3 yields 4, clamped back
            // to 3.
            this.selectedIndex = Math.min(3, ++selectedIndex);
        }
        if (action == FIRE) {
            // Stopping the loop before switching screens ends the repaint thread and allows
            // hideNotify to free resources.
            this.running = false;

            switch (selectedIndex) {
                case 0:
                    this.game.displayLevels();
                    break;
                case 1:
                    this.game.displayHelp();
                    break;
                case 2:
                    this.game.displayAudio();
                    break;
                case 3:
                    this.game.exitApp();
                    break;

            }
        }
    }
}
