/*
 * Hands every mouse press to Ap.popupTrigger, which receives the event unchanged; releases and
 * clicks are ignored, and parent must be non-null.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * アダプタ。
 */
class FNPopupAdapter extends MouseAdapter {
    Ap parent = null;
    /**
     * コンストラクタ。親の参照を保存。
     */
    FNPopupAdapter(Ap p) {
        parent = p;
    }

    /**
     * マウスONイベント時にポップアップメニューを表示させる。
     * @param e イベント。
     */
    public void mousePressed(MouseEvent e) {
        parent.popupTrigger(e);
    }
}
