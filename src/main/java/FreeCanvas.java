/*
 * Canvas that records freehand strokes into the shown page's list and paints them. A mouse press,
 * or a pause longer than response between touch points, starts a new GraphElement2 appended to
 * page.datas, and drags or later touch points extend it. Points are stored with the scroll offsets
 * added, and paint translates back by them, so strokes keep their place on the page while the view
 * scrolls. Ap sets page, colour, bold, offsets and response, and a stroke copies colour and bold
 * when it starts.
 */
import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * ストロークを描くキャンバス。点はページ座標（キャンバス上の点＋スクロール量）で持つ。
 */
class FreeCanvas extends Canvas implements ScrollHandler {
  /** 表示中のページ。 */
  Page page = new Page();
  /** 新しいストロークの色と太さ。 */
  Color color = Color.black;
  boolean isBold = false;
  /** スクロール量。 */
  int offsetX = 0;
  int offsetY = 0;
  /** タッチパネルの点を一つのストロークにつなぐ間隔の上限（ミリ秒）。 */
  int response = 200;
  /** 描いている途中のストローク。 */
  GraphElement2 el = null;
  private long lastTime = 0;

  public FreeCanvas() {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    setBackground(Color.white);
  }

  protected void processMouseEvent(MouseEvent e) {
    // A press starts a stroke; a popup-trigger press draws nothing.
    if (MouseEvent.MOUSE_PRESSED == e.getID()) {
      el = null;
      if (!e.isPopupTrigger()) {
        addPoint(e.getX(), e.getY(), true);
      }
    }
    super.processMouseEvent(e);
  }

  protected void processMouseMotionEvent(MouseEvent e) {
    // After a popup-trigger press el is null, so the drag that follows adds no points.
    if (MouseEvent.MOUSE_DRAGGED == e.getID() && null != el) {
      addPoint(e.getX(), e.getY(), false);
    }
    super.processMouseMotionEvent(e);
  }

  /**
   * タッチパネルの点を受ける。
   * @param x スクリーン座標。
   * @param y スクリーン座標。
   */
  public void mouseMoved(int x, int y) {
    // Touch points come in screen coordinates; subtracting the canvas's screen position gives
    // canvas coordinates.
    Point p = getLocationOnScreen();
    long now = System.currentTimeMillis();
    // A longer pause than response starts a new stroke.
    addPoint(x - p.x, y - p.y, null == el || response < now - lastTime);
    lastTime = now;
  }

  private void addPoint(int x, int y, boolean newStroke) {
    if (newStroke) {
      el = new GraphElement2();
      el.color = color;
      el.isBold = isBold;
      page.datas.addElement(el);
    }
    // With offsetY 100, a point at canvas y 10 is stored as page y 110.
    el.addPoint(x + offsetX, y + offsetY);
    repaint();
  }

  public void paint(Graphics g) {
    g.translate(-offsetX, -offsetY);
    for (int i = 0; i < page.datas.size(); i++) {
      ((GraphElement2) page.datas.elementAt(i)).draw(g);
    }
  }

  public void handleScroll() {
    repaint();
  }
}
