/*
 * Turns each scrollbar adjustment into a call to Ap.scrollBarChanged, dropping the
 * AdjustmentEvent, so Ap gets neither the value nor the source scrollbar from it.
 */
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/** スクロールバーのイベントを受けるリスナ。 */
class FNScrollListener implements AdjustmentListener {
    Ap parent = null;

    /**
     * コンストラクタ。親の参照を保存。
     */
    FNScrollListener(Ap p) {
        parent = p;
    }

    /**
     *スクロールバーのスクロールを受ける。
     * @param e イベント。
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        parent.scrollBarChanged();
    }
}
