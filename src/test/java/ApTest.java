/*
 * JUnit tests that build a real Ap window and drive it by dispatching synthetic mouse, key,
 * action, item, adjustment and window events to its components, then check pages, strokes, offsets
 * and settings. Each test starts with the settings file deleted, so defaults apply, and in applet
 * mode, so quitting disposes the window and the JVM keeps running. Dialogs are answered from a
 * helper thread that polls for the shown window, acts on it and sends it a closing event. For this
 * to work the helper must be started before the call that opens the dialog, because that call only
 * returns once the dialog is closed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives Ap through its own components, as a user's events do. */
public class ApTest {
  private Ap ap;

  @Before
  public void setUp() {
    // Removes any file left by an earlier test, so loadSettings keeps the defaults.
    new File("Ap.properties").delete();
    ap = new Ap();
    // Quit then closes the window only, so the test run goes on.
    ap.setAppletMode();
    ap.show();
  }

  @After
  public void tearDown() {
    ap.dispose();
  }

  private void mouse(Component c, int id, int x, int y, boolean popupTrigger) {
    // A popup trigger is sent as button 3 with the trigger flag set, which is what FreeCanvas and
    // popupTrigger test.
    c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, popupTrigger,
        popupTrigger ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
  }

  /** Presses at the first point, drags through the others, releases at the last. */
  private GraphElement2 stroke(int... xy) {
    // The coordinates come in x,y pairs; the stroke returned is the last element of the shown
    // page's list.
    mouse(ap.fnCan, MouseEvent.MOUSE_PRESSED, xy[0], xy[1], false);
    for (int i = 2; i < xy.length; i += 2) {
      mouse(ap.fnCan, MouseEvent.MOUSE_DRAGGED, xy[i], xy[i + 1], false);
    }
    mouse(ap.fnCan, MouseEvent.MOUSE_RELEASED, xy[xy.length - 2], xy[xy.length - 1], false);
    return (GraphElement2) ap.fnCan.page.datas.lastElement();
  }

  /**
   * Looks for the first item with the label in any menu; if none matches it does nothing.
   */
  private void menu(String label) {
    MenuBar mb = ap.getMenuBar();
    for (int i = 0; i < mb.getMenuCount(); i++) {
      Menu m = mb.getMenu(i);
      for (int j = 0; j < m.getItemCount(); j++) {
        if (label.equals(m.getItem(j).getLabel())) {
          click(m.getItem(j));
          return;
        }
      }
    }
  }

  private void click(MenuItem mit) {
    // Uses the label as the action command, the string that doCommand compares.
    mit.dispatchEvent(new ActionEvent(mit, ActionEvent.ACTION_PERFORMED, mit.getLabel()));
  }

  private void key(Component c, int code, int modifiers) {
    // Modifiers such as CTRL_DOWN_MASK make keyName give names like "Ctrl+S".
    c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers,
        code, KeyEvent.CHAR_UNDEFINED));
  }

  private void close(Window w) {
    w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
  }

  /** Waits in another thread for a shown window of the type, acts on it, then closes it. */
  private static <T extends Window> void answer(Class<T> type, Consumer<T> act) {
    new Thread() {
      public void run() {
        try {
          for (;;) {
            // Lists every window in the application, dialogs included, until one of the type is
            // showing.
            for (Window w : Window.getWindows()) {
              if (type.isInstance(w) && w.isShowing()) {
                Thread.sleep(300);
                act.accept(type.cast(w));
                w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                return;
              }
            }
            Thread.sleep(50);
          }
        }
        catch (InterruptedException ex) {
        }
      }
    }.start();
  }

  private static void answerInput(String text) {
    answer(InputBox.class, box -> box.setMessage(text));
  }

  @Test
  public void dragDrawsStrokeOnTheOnePage() {
    assertEquals(1, ap.pages.size());
    GraphElement2 el = stroke(10, 20, 30, 40, 50, 45);
    assertEquals(1, ap.fnCan.page.datas.size());
    assertSame(ap.pages.elementAt(0), ap.fnCan.page);
    // One press and two drags give three points, and index 2 is the last drag at (50, 45).
    assertEquals(3, el.npoints);
    assertEquals(50, el.xpoints[2]);
    assertEquals(45, el.ypoints[2]);
    assertEquals(Color.black, el.color);
    assertFalse(el.isBold);
  }

  @Test
  public void paletteCellSetsColour() {
    Palette black = (Palette) ap.pnlTool.getComponent(0);
    Palette red = (Palette) ap.pnlTool.getComponent(1);
    assertTrue(black.isSelected());
    mouse(red, MouseEvent.MOUSE_PRESSED, 2, 2, false);
    assertTrue(red.isSelected());
    assertFalse(black.isSelected());
    assertEquals(Color.red, stroke(5, 5, 9, 9).color);
  }

  @Test
  public void boldUndoAndDelete() {
    // The first stroke is bold and the second is not, so Undo must leave the bold one; Undo on the
    // page emptied by Delete leaves it empty.
    menu("Bold");
    assertTrue(stroke(1, 1, 5, 5).isBold);
    menu("Bold");
    assertFalse(stroke(2, 2, 6, 6).isBold);
    menu("Undo");
    assertEquals(1, ap.fnCan.page.datas.size());
    assertTrue(((GraphElement2) ap.fnCan.page.datas.elementAt(0)).isBold);
    stroke(3, 3, 7, 7);
    menu("Delete");
    assertEquals(0, ap.fnCan.page.datas.size());
    menu("Undo");
    assertEquals(0, ap.fnCan.page.datas.size());
  }

  @Test
  public void popupTriggerDrawsNothingAndItsItemsAct() {
    stroke(1, 1, 5, 5);
    // The trigger press clears the stroke in progress and draws nothing, so the drag adds nothing
    // and the first stroke keeps two points.
    mouse(ap.fnCan, MouseEvent.MOUSE_PRESSED, 40, 40, true);
    mouse(ap.fnCan, MouseEvent.MOUSE_DRAGGED, 60, 60, true);
    assertEquals(1, ap.fnCan.page.datas.size());
    assertEquals(2, ((GraphElement2) ap.fnCan.page.datas.elementAt(0)).npoints);
    // Popup items follow EDIT_ITEMS: 0 is Undo, 1 Delete, 2 Bold.
    click(ap.popup.getItem(2));
    assertTrue(stroke(8, 8, 9, 9).isBold);
    click(ap.popup.getItem(0));
    assertEquals(1, ap.fnCan.page.datas.size());
    click(ap.popup.getItem(1));
    assertEquals(0, ap.fnCan.page.datas.size());
  }

  @Test
  public void newPageAndPageChoice() {
    answerInput("p2");
    menu("New page");
    assertEquals(2, ap.pages.size());
    assertEquals("p2", ap.cbmPage.getItem(1));
    assertSame(ap.pages.elementAt(1), ap.fnCan.page);
    // An empty answer is a cancel, so no page is added.
    answerInput("");
    menu("New page");
    assertEquals(2, ap.pages.size());
    // select does not notify listeners, so the item event is sent by hand.
    ap.cbmPage.select(0);
    ap.cbmPage.dispatchEvent(new ItemEvent(ap.cbmPage, ItemEvent.ITEM_STATE_CHANGED, "page1",
        ItemEvent.SELECTED));
    assertSame(ap.pages.elementAt(0), ap.fnCan.page);
  }

  @Test
  public void saveAndOpenRoundTrip() throws Exception {
    String file = File.createTempFile("pages", ".ser").getPath();
    stroke(1, 2, 3, 4);
    answerInput("p2");
    menu("New page");
    stroke(5, 6, 7, 8);
    answerInput(file);
    menu("Save");
    Vector saved = ap.pages;
    String[] preset = new String[1];
    // Captures the preset the Open box shows, which should be the name last saved to.
    answer(InputBox.class, box -> preset[0] = box.getMessage());
    menu("Open");
    assertEquals(file, preset[0]);
    // Open assigns the newly read Vector, so it differs in identity from the one that was saved.
    assertFalse(saved == ap.pages);
    assertEquals(2, ap.pages.size());
    assertEquals(2, ap.cbmPage.getItemCount());
    assertSame(ap.pages.elementAt(0), ap.fnCan.page);
    GraphElement2 el = (GraphElement2) ap.fnCan.page.datas.elementAt(0);
    // The first stroke went from (1, 2) to (3, 4), so its second x is 3.
    assertEquals(3, el.xpoints[1]);
  }

  @Test
  public void openConvertsOldElementsAndKeepsPagesOnFailure() throws Exception {
    // Writes a file holding the older element type, which open must convert.
    File file = File.createTempFile("old", ".ser");
    GraphElement old = new GraphElement();
    old.addPoint(3, 4);
    old.color = Color.blue;
    Page page = new Page("old");
    page.datas.addElement(old);
    Vector v = new Vector();
    v.addElement(page);
    ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
    out.writeObject(v);
    out.close();
    answerInput(file.getPath());
    menu("Open");
    GraphElement2 el = (GraphElement2) ap.fnCan.page.datas.elementAt(0);
    assertEquals(Color.blue, el.color);
    assertEquals(4, el.ypoints[0]);

    Vector pages = ap.pages;
    // With the file gone the open fails, so an Alert appears and the pages and choice stay as they
    // were.
    file.delete();
    answerInput(file.getPath());
    Alert[] shown = new Alert[1];
    answer(Alert.class, alert -> shown[0] = alert);
    menu("Open");
    assertTrue(null != shown[0]);
    assertSame(pages, ap.pages);
    assertEquals("old", ap.cbmPage.getItem(0));
  }

  @Test
  public void scrolledStrokeIsInPageCoordinates() {
    ap.scbV.setValue(100);
    // setValue does not notify listeners, so the adjustment event is sent by hand before checking
    // offsetY.
    ap.scbV.dispatchEvent(new AdjustmentEvent(ap.scbV, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
        AdjustmentEvent.TRACK, 100));
    assertEquals(100, ap.fnCan.offsetY);
    assertEquals(110, stroke(10, 10, 20, 20).ypoints[0]);
  }

  @Test
  public void keysActAsConfigured() {
    stroke(1, 1, 5, 5);
    stroke(2, 2, 6, 6);
    // F11 is the default undo key, so the second stroke goes.
    key(ap.fnCan, KeyEvent.VK_F11, 0);
    assertEquals(1, ap.fnCan.page.datas.size());
    // Right arrow moves one unit increment of 20.
    key(ap.fnCan, KeyEvent.VK_RIGHT, 0);
    assertEquals(20, ap.fnCan.offsetX);
    // Enter is cr and delete; only cr, the first, acts.
    key(ap.fnCan, KeyEvent.VK_ENTER, 0);
    assertEquals(0, ap.fnCan.offsetX);
    // The vertical step is the visible amount, which doLayout set to the canvas height.
    assertEquals(ap.fnCan.getSize().height, ap.fnCan.offsetY);
    assertEquals(1, ap.fnCan.page.datas.size());
    key(ap.fnCan, KeyEvent.VK_ESCAPE, 0);
    assertFalse(ap.pnlTool.isVisible());
    boolean[] asked = new boolean[1];
    // Ctrl+S opens the Save box; the empty answer cancels, so nothing is written.
    answer(InputBox.class, box -> {
      asked[0] = true;
      box.setMessage("");
    });
    key(ap.fnCan, KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
    assertTrue(asked[0]);

    menu("Key config");
    KeyConfigBox box = null;
    // Finds the dialog that is still showing after the menu call.
    for (Window w : Window.getWindows()) {
      if (w instanceof KeyConfigBox && w.isShowing()) {
        box = (KeyConfigBox) w;
      }
    }
    // The eighth field is undo.
    TextField fldUndo = (TextField) ((Container) box.getComponent(0)).getComponent(15);
    // After the field is clicked and F2 pressed, closing the box should leave ap.KEY_UNDO as "F2",
    // so F2 then undoes the remaining stroke.
    mouse(fldUndo, MouseEvent.MOUSE_CLICKED, 1, 1, false);
    key(fldUndo, KeyEvent.VK_F2, 0);
    close(box);
    assertEquals("F2", ap.KEY_UNDO);
    key(ap.fnCan, KeyEvent.VK_F2, 0);
    assertEquals(0, ap.fnCan.page.datas.size());
    box.dispose();
  }

  @Test
  public void settingsWrittenAtQuitAndReadAtStart() throws Exception {
    // The fields are set directly; the closing event runs quit, which saves them and, in applet
    // mode, disposes the window.
    ap.KEY_UNDO = "F5";
    ap.fnCan.response = 300;
    close(ap);
    assertFalse(ap.isDisplayable());
    // A new window reads the file written at quit.
    Ap next = new Ap();
    assertEquals("F5", next.KEY_UNDO);
    assertEquals("Left", next.KEY_LEFT);
    assertEquals(300, next.fnCan.response);

    // A missing key keeps its default.
    PropertyControl pc = new PropertyControl();
    pc.setValue("KEY_UNDO", "F6");
    pc.flush("Ap.properties");
    next = new Ap();
    assertEquals("F6", next.KEY_UNDO);
    assertEquals(200, next.fnCan.response);
  }

  @Test
  public void responseDetailSplitsTouchStrokes() throws Exception {
    int[] shown = new int[1];
    // Reads the preset the box shows, the default 200, then answers 100.
    answer(SliderBox.class, box -> {
      shown[0] = box.getValue();
      box.setValue(100);
    });
    menu("Response/Detail");
    assertEquals(200, shown[0]);
    assertEquals(100, ap.fnCan.response);

    Point p = ap.fnCan.getLocationOnScreen();
    // Two points sent at once join one stroke; after the 300 ms sleep, longer than the response of
    // 100, the third point starts a second stroke.
    ap.fnCan.mouseMoved(p.x + 10, p.y + 10);
    ap.fnCan.mouseMoved(p.x + 20, p.y + 20);
    Thread.sleep(300);
    ap.fnCan.mouseMoved(p.x + 30, p.y + 40);
    assertEquals(2, ap.fnCan.page.datas.size());
    GraphElement2 first = (GraphElement2) ap.fnCan.page.datas.elementAt(0);
    assertEquals(2, first.npoints);
    assertEquals(10, first.xpoints[0]);
    assertEquals(40, ((GraphElement2) ap.fnCan.page.datas.elementAt(1)).ypoints[0]);
  }

  @Test
  public void appletButtonOpensApThatQuitsAlone() {
    BootApplet applet = new BootApplet();
    applet.init();
    Button btn = (Button) applet.getComponent(0);
    btn.dispatchEvent(new ActionEvent(btn, ActionEvent.ACTION_PERFORMED, btn.getLabel()));
    // The applet's first component is a button that opens applet.ap; closing that window then
    // leaves it undisplayable, which is the dispose that applet mode gives instead of an exit.
    assertTrue(applet.ap.isShowing());
    close(applet.ap);
    assertFalse(applet.ap.isDisplayable());
  }
}
