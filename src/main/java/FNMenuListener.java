/*
 * Forwards each menu ActionEvent unchanged to the owning Ap's mitActionPerformed, so all menu
 * items handled through this listener share one handler; the parent given to the constructor must
 * be non-null.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** メニューのActionEventを受けるリスナ。 */
class FNMenuListener implements ActionListener {
    Ap parent = null;
    
    /**
     * コンストラクタ。親の参照を保存。
     */
    FNMenuListener(Ap p) {
        parent = p;
    }

    /**
     * メニューのActionEventを受ける。
     * @param e イベント。
     */
    public void actionPerformed(ActionEvent e) {
        parent.mitActionPerformed(e);
    }
}
