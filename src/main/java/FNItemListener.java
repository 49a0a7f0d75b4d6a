/*
 * Forwards each combo box item-state change, event included, to the owning Ap's
 * cbmActionPerformed; the parent passed in must not be null, since the call is made without a
 * check.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** コンボボックスのアクションを受けるリスナ */
class FNItemListener implements ItemListener {
    Ap parent = null;

    /**
     * コンストラクタ。親の参照を保存。
     */
    FNItemListener(Ap p) {
        parent = p;
    }

    /**
     * コンボボックスのアクションを受ける。
     * @param e イベント。
     */
    public void itemStateChanged(ItemEvent e) {
        parent.cbmActionPerformed(e);
    }
}
