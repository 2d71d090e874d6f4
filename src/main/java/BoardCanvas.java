/*
 * Plays peg solitaire on a 7 by 7 byte grid: the constructor fills every hole but the centre, or
 * loads the saved grid in mode 2. keyPressed moves the cursor and hands FIRE to fire, which first
 * picks a peg and then jumps it to the cursor. After each jump, checkOver sets the end message
 * once no jump is left, and paint draws the grid and that message. The key -8 writes the grid to
 * record 1 of the store and returns to the menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The board: 33 holes in a cross on a 7 by 7 grid. The -8 key saves it and returns to the menu.
 */
public class BoardCanvas extends Canvas {

    static final String STORE = "board";
    private Brainvita game;
    // Cell y * 7 + x holds 1 for a peg, 0 for an empty hole or a cut corner.
    byte[] pegs = new byte[49];
    /**
     * Cell 24 is the centre, row 3 column 3, which starts empty.
     */
    int cursor = 24;
    /**
     * -1 means no peg is picked, and canJump rejects -1 because isHole fails on it.
     */
    int picked = -1;
    /**
     * Stays null while any jump is left.
     */
    String message;

    public BoardCanvas(Brainvita core, int mode) {
        this.game = core;
        for (int i = 0; i < 49; i++) {
            if (isHole(i) && i != 24) {
                pegs[i] = 1;
            }
        }
        if (mode == 2) {
            // 没有存档时开新局
            try {
                RecordStore store = RecordStore.openRecordStore(STORE, false);
                this.pegs = store.getRecord(1);
                store.closeRecordStore();
            } catch (RecordStoreException e) {
            }
        }
        checkOver();
    }

    private static boolean isHole(int i) {
        int x = i % 7;
        int y = i / 7;
        // Holes form a cross: column 2 to 4 or row 2 to 4, so 0 is a cut corner and 14 (x 0, y 2)
        // is a hole.
        return i >= 0 && i < 49 && (x >= 2 && x <= 4 || y >= 2 && y <= 4);
    }

    // A peg jumps over a peg into the empty hole two holes away in its row or column.
    private boolean canJump(int from, int to) {
        int d = Math.abs(to - from);
        // isHole(to) comes before pegs[to], so a target off the grid such as i - 14 is rejected
        // without indexing the array.
        return isHole(from) && isHole(to) && pegs[from] == 1 && pegs[to] == 0
                && (d == 14 || d == 2 && from / 7 == to / 7) && pegs[(from + to) / 2] == 1;
    }

    private void checkOver() {
        int left = 0;
        for (int i = 0; i < 49; i++) {
            // Any jump ends the scan, so left is only a full count when no jump exists.
            if (canJump(i, i - 14) || canJump(i, i + 14) || canJump(i, i - 2) || canJump(i, i + 2)) {
                return;
            }
            left += pegs[i];
        }
        this.message = "游戏结束，剩余" + left + "枚棋子";
    }

    @Override
    public void showNotify() {
        this.setFullScreenMode(true);
    }

    public void paint(Graphics g) {
        int size = this.getWidth() / 7;
        g.setColor(0, 120, 200);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        for (int i = 0; i < 49; i++) {
            int x = i % 7 * size;
            // The grid starts 20 pixels down.
            int y = i / 7 * size + 20;
            if (i == cursor) {
                g.setColor(255, 255, 255);
                g.fillRect(x, y, size, size);
            }
            if (isHole(i)) {
                g.setColor(i == picked ? 0xff0000 : pegs[i] == 1 ? 0xffcc00 : 0x003060);
                g.fillArc(x + 3, y + 3, size - 6, size - 6, 0, 360);
            }
        }
        if (message != null) {
            g.setColor(255, 255, 255);
            g.drawString(message, this.getWidth() / 2, 320, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    @Override
    public void keyPressed(int key) {
        // The raw key code -8 saves the board and leaves.
        if (key == -8) {
            try {
                RecordStore store = RecordStore.openRecordStore(STORE, true);
                // The first added record gets ID 1, which setRecord and the constructor then
                // reuse.
                if (store.getNumRecords() == 0) {
                    store.addRecord(pegs, 0, 49);
                } else {
                    store.setRecord(1, pegs, 0, 49);
                }
                store.closeRecordStore();
            } catch (RecordStoreException e) {
            }
            this.game.displayMenu();
            return;
        }
        int action = getGameAction(key);
        int next = cursor;
        if (action == UP) {
            next -= 7;
        } else if (action == DOWN) {
            next += 7;
        } else if (action == LEFT && cursor % 7 > 0) {
            next--;
        } else if (action == RIGHT && cursor % 7 < 6) {
            next++;
        } else if (action == FIRE) {
            fire();
        }
        // UP and DOWN are bounded only here, so a move off the grid or onto a cut corner leaves
        // the cursor where it was.
        if (isHole(next)) {
            cursor = next;
        }
        repaint();
    }

    private void fire() {
        if (!canJump(picked, cursor)) {
            // A failed jump changes the pick: a peg under the cursor becomes picked, and an empty
            // hole clears the pick.
            picked = pegs[cursor] == 1 ? cursor : -1;
            return;
        }
        pegs[picked] = 0;
        pegs[(picked + cursor) / 2] = 0;
        pegs[cursor] = 1;
        picked = -1;
        try {
            // audioLevel 0 to 5 gives a volume of 0 to 100.
            Manager.playTone(72, 100, this.game.audioLevel * 20);
        } catch (MediaException e) {
        }
        checkOver();
    }
}
