/*
 * Draws a full-screen three-entry menu over a green background with a centered logo, repainted
 * every 50 ms by its own thread started in the constructor. UP and DOWN move the highlight, and
 * FIRE or the -8 key code stops the repaint loop and hands control to the Brainvita object,
 * opening the game in mode 1 or 2 or returning to the main menu. The running flag is written on
 * the event thread and read by the repaint thread, hence volatile; once it is false, hideNotify
 * drops the logo, fonts and parent references.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelCanvas extends Canvas implements Runnable {

    private Brainvita parent;
    private Image logo;
    private int selectedIndex;
    private String[] items;
    private volatile boolean running;
    private Font normalFont;
    private Font selectedFont;
    /**
     * Half the larger font's height, used both as row spacing and as padding around the highlight
     * box.
     */
    private int halfGap;
    private int menuTop;
    /**
     * Fixed bottom edge at 320 pixels whatever the canvas height; the background fill and the
     * bottom label anchor here.
     */
    private int bottomY;
    private long frameDelay;

    public LevelCanvas(Brainvita core, Image logoImage) {
        this.parent = core;
        this.items = new String[3];
        this.items[0] = "新手";
        this.items[1] = "载入游戏";
        this.items[2] = "返回";

        this.normalFont = Font.getFont(Font.FACE_MONOSPACE,
                Font.STYLE_BOLD, Font.SIZE_SMALL);
        this.selectedFont = Font.getFont(Font.FACE_MONOSPACE,
                Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        this.halfGap = this.selectedFont.getHeight() / 2;
        this.frameDelay = 50;
        this.logo = logoImage;
        this.bottomY = 320;
        this.running = true;
        this.selectedIndex= 0;

        new Thread(this).start();
    }

    @Override
    public void showNotify() {
        this.setFullScreenMode(true);
        // With a selected font height of 16, halfGap is 8 and menuTop = 320 - (4*16 + 4*8) = 224,
        // giving rows at 224, 248 and 272; the extra slot leaves room for the bottom label.
        this.menuTop = bottomY - ((this.items.length + 1) * this.selectedFont.getHeight()
                + (this.items.length + 1) * this.halfGap);
    }

    @Override
    public void hideNotify() {
        // Resources are freed only after a selection cleared running; any other hide keeps them so
        // paint still works when the canvas returns.
        if (!this.running) {
            this.logo = null;
            this.selectedFont = null;
            this.normalFont = null;
            this.parent = null;
        }
    }

    public void run() {
        while (running) {
            try {
                Thread.sleep(frameDelay);
            } catch (InterruptedException ee) {
            }
            this.repaint();
        }
    }

    public void paint(Graphics g) {
        // 清除屏幕
        g.setColor(0, 160, 0);
        g.fillRect(0, 0, this.getWidth(), bottomY);
        //画出logo
        g.drawImage(logo, (this.getWidth() - logo.getWidth()) / 2, 0,
                Graphics.TOP | Graphics.LEFT);

        //画出菜单
        for (int i = 0; i < this.items.length; i++) {
            if (i == this.selectedIndex) {
                g.setColor(255, 255, 255);
                // The box starts halfGap/2 above the text and is halfGap taller than the font, so
                // the text sits inside it with padding above and below.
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
        // This key returns to the main menu, yet execution continues and the same key is still
        // checked against game actions below.
        if (key == -8) {
            running = false;
            this.parent.displayMenu();
        }
        System.gc();
        int action = this.getGameAction(key);
        if (action == UP) {
            // Decrement then clamp keeps the index within 0..2; UP at 0 yields -1, clamped back to
            // 0.
            this.selectedIndex = Math.max(0, --selectedIndex);
        }
        if (action == DOWN) {
            this.selectedIndex = Math.min(2, ++selectedIndex);
        }
        if (action == FIRE) {
            // Clearing running ends the repaint thread after its current sleep, and lets
            // hideNotify release resources.
            running = false;
            switch (this.selectedIndex) {
                case 0:
                    this.parent.displayLevelOne(1);
                    break;
                case 1:
                    this.parent.displayLevelOne(2);
                    break;
                case 2:
                    this.parent.displayMenu();
                    break;

            }
        }

    }

}
