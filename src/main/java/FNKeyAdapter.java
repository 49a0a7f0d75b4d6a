/*
 * Forwards each key press on the components it is added to into the owning Ap's formKeyPressed.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** キーのイベントを受けるアダプタ。 */
class FNKeyAdapter extends KeyAdapter {
    Ap parent = null;
    /**
     * コンストラクタ。親の参照を保存。
     */
    FNKeyAdapter(Ap p) {
        parent = p;
    }

    /**
     * キー押下イベントを送る。
     * @param e イベント。
     */
    public void keyPressed(KeyEvent e) {
        parent.formKeyPressed(e);
    }
}
