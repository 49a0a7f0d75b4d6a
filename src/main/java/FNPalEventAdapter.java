/*
 * Passes mouse presses on the palette to Ap.pnlPalMousePressed, dropping them when the parent is
 * null; other mouse events keep MouseAdapter's empty default bodies.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** アダプタ */
class FNPalEventAdapter extends MouseAdapter {
    Ap parent = null;
    /**
     * コンストラクタ。親の参照を保存。
     */
    FNPalEventAdapter(Ap p) {
        parent = p;
    }

    /**
     * 親があればパレットのマウス押下イベントを送る。
     * @param e イベント。
     */
    public void mousePressed(MouseEvent e) {
        if (null != parent) {
            parent.pnlPalMousePressed(e);
        }
    }
}
