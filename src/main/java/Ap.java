/*
 * Main drawing window, which builds the menus, a tool panel of colour cells and a page choice, the
 * canvas and two scrollbars, and hands their events to adapter objects that hold this window. Menu
 * items, popup items and configured keys all end up in doCommand, which acts on the shown page's
 * stroke list and repaints the canvas. The pages Vector and the choice's items are kept in the
 * same order, and showPage binds one of them to the canvas by index. The key names and the canvas
 * response are read from a properties file in the constructor and written back in quit.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * メインウィンドウ。メニュー、ツールパネル（パレットとページ選択）、キャンバスとスクロールバーを持つ。
 */
public class Ap extends Frame {
  // Key names as KeyConfigBox.keyName gives them; the defaults are its init values.
  public String KEY_LEFT = "Left";
  public String KEY_RIGHT = "Right";
  public String KEY_UP = "Up";
  public String KEY_DOWN = "Down";
  public String KEY_VIEW = "Escape";
  public String KEY_CR = "Enter";
  /**
   * Shares Enter with KEY_CR, and formKeyPressed tests KEY_CR first, so with the defaults Enter
   * scrolls and this action is reached only after one of the two keys is changed.
   */
  public String KEY_DELETE = "Enter";
  public String KEY_UNDO = "F11";
  public String KEY_SAVE = "Ctrl+S";
  public String KEY_LOAD = "Ctrl+O";
  public String KEY_QUIT = "Ctrl+Q";

  /** Field names of the keys, also their names in the settings file. */
  private static final String[] KEY_NAMES = {"KEY_LEFT", "KEY_RIGHT", "KEY_UP", "KEY_DOWN",
      "KEY_VIEW", "KEY_CR", "KEY_DELETE", "KEY_UNDO", "KEY_SAVE", "KEY_LOAD", "KEY_QUIT"};
  /** Items of the Edit menu, which the canvas popup holds too. */
  private static final String[] EDIT_ITEMS = {"Undo", "Delete", "Bold"};
  /**
   * A relative name, so the file is read and written in the working directory.
   */
  private static final String PROPERTY_FILE = "Ap.properties";
  /**
   * Index i here is also the index of the matching palette cell in pnlTool, which
   * pnlPalMousePressed relies on.
   */
  private static final Color[] COLORS = {Color.black, Color.red, Color.blue, Color.green,
      Color.orange, Color.white};
  /** ページの大きさ。 */
  static final int PAGE_WIDTH = 2000;
  /**
   * These sizes are the scrollbar maximums, so they bound the offsets at which strokes can be
   * drawn.
   */
  static final int PAGE_HEIGHT = 2000;

  FreeCanvas fnCan = new FreeCanvas();
  Panel pnlTool = new Panel();
  Choice cbmPage = new Choice();
  /**
   * The visible amount of 100 holds only until doLayout replaces it with the canvas size.
   */
  Scrollbar scbH = new Scrollbar(Scrollbar.HORIZONTAL, 0, 100, 0, PAGE_WIDTH);
  Scrollbar scbV = new Scrollbar(Scrollbar.VERTICAL, 0, 100, 0, PAGE_HEIGHT);
  PopupMenu popup = new PopupMenu();
  /**
   * Holds Page objects, with index i matching item i of cbmPage.
   */
  Vector pages = new Vector();
  /**
   * It is started on WINDOW_OPENED and stopped in quit.
   */
  private CaptureThread capture = new CaptureThread(fnCan);
  private KeyConfigBox keyConfigBox = null;
  private SliderBox sliderBox = null;
  /**
   * Preset into the next Open or Save box, and empty until the first one that is not cancelled.
   */
  private String fileName = "";
  private boolean appletMode = false;

  public static void main(String[] args) {
    new Ap().show();
  }

  public Ap() {
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // Field initialisers have already run, so fnCan exists and loadSettings can set its response.
    loadSettings();

    MenuBar mb = new MenuBar();
    mb.add(addItems(new Menu("File"), new String[] {"New page", "Open", "Save", "Quit"}));
    mb.add(addItems(new Menu("Edit"), EDIT_ITEMS));
    mb.add(addItems(new Menu("Option"), new String[] {"Key config", "Response/Detail"}));
    setMenuBar(mb);
    // The popup gets its own items with the Edit labels, so each popup item runs the same
    // doCommand branch as its menu twin.
    addItems(popup, EDIT_ITEMS);
    fnCan.add(popup);
    fnCan.addMouseListener(new FNPopupAdapter(this));

    // Tool panel: palette cells, then the page choice.
    pnlTool.setLayout(new FlowLayout(FlowLayout.LEFT));
    FNPalEventAdapter pa = new FNPalEventAdapter(this);
    // Cells are added before the choice, so components 0 to COLORS.length-1 of pnlTool are cells;
    // only the first starts selected, matching the canvas default of black.
    for (int i = 0; i < COLORS.length; i++) {
      Palette pnlPal = new Palette();
      pnlPal.setBackground(COLORS[i]);
      pnlPal.setSelected(0 == i);
      pnlPal.addMouseListener(pa);
      pnlTool.add(pnlPal);
    }
    // One starting page, so showPage(0) and fnCan.page always have something to point at.
    pages.addElement(new Page("page1"));
    cbmPage.add("page1");
    cbmPage.addItemListener(new FNItemListener(this));
    pnlTool.add(cbmPage);

    FNScrollListener sl = new FNScrollListener(this);
    scbH.addAdjustmentListener(sl);
    scbV.addAdjustmentListener(sl);
    // Arrow keys scroll by this step, 20 page units.
    scbH.setUnitIncrement(20);
    scbV.setUnitIncrement(20);

    FNKeyAdapter ka = new FNKeyAdapter(this);
    // The same adapter goes on each component that can hold focus, so the keys work wherever focus
    // is.
    addKeyListener(ka);
    fnCan.addKeyListener(ka);
    cbmPage.addKeyListener(ka);
    scbH.addKeyListener(ka);
    scbV.addKeyListener(ka);

    add(pnlTool, BorderLayout.NORTH);
    add(fnCan, BorderLayout.CENTER);
    add(scbV, BorderLayout.EAST);
    add(scbH, BorderLayout.SOUTH);
    setSize(640, 480);
    showPage(0);
  }

  /**
   * A MenuItem's action command defaults to its label, which is the string doCommand compares; a
   * PopupMenu is a Menu, so this fills the popup too.
   */
  private Menu addItems(Menu m, String[] labels) {
    for (int i = 0; i < labels.length; i++) {
      MenuItem mit = new MenuItem(labels[i]);
      mit.addActionListener(new FNMenuListener(this));
      m.add(mit);
    }
    return m;
  }

  /** Quit and closing the window close only this window. */
  public void setAppletMode() {
    // quit then calls dispose instead of System.exit, so a hosting program keeps running.
    appletMode = true;
  }

  /**
   * Runs after the canvas is sized; the thumb covers the canvas's own extent, so with a
   * 600-pixel-wide canvas the value can go from 0 to 1400 of 2000, and a value past that is
   * clamped by setValues.
   */
  public void doLayout() {
    super.doLayout();
    // The scrollbars show as much of the page as the canvas does.
    scbH.setValues(scbH.getValue(), fnCan.getSize().width, 0, PAGE_WIDTH);
    scbV.setValues(scbV.getValue(), fnCan.getSize().height, 0, PAGE_HEIGHT);
    // Picks up any value that setValues clamped, so the offsets match the bars.
    scrollBarChanged();
  }

  protected void processWindowEvent(WindowEvent e) {
    if (WindowEvent.WINDOW_OPENED == e.getID()) {
      capture.start();
    }
    // Closing is routed to quit and not to super; every other event, WINDOW_OPENED included, still
    // reaches super.
    if (WindowEvent.WINDOW_CLOSING == e.getID()) {
      quit();
    }
    else {
      super.processWindowEvent(e);
    }
  }

  void mitActionPerformed(ActionEvent e) {
    doCommand(e.getActionCommand());
  }

  /** Runs a menu or popup command by its label. */
  private void doCommand(String cmd) {
    // Taken before the command; the New page and Open branches change the page but never use this
    // list.
    Vector datas = fnCan.page.datas;
    if (cmd.equals("New page")) {
      String title = ask("New page", "");
      // An empty title is a cancel; a duplicate title is allowed, since pages are found by index.
      if (0 < title.length()) {
        pages.addElement(new Page(title));
        cbmPage.add(title);
        showPage(pages.size() - 1);
      }
    }
    else if (cmd.equals("Open") || cmd.equals("Save")) {
      // The file name is preset with the last one used; empty means cancelled.
      String name = ask(cmd, fileName);
      if (0 < name.length()) {
        // Kept even if the open or save then fails, so the next box offers the same name again.
        fileName = name;
        if (cmd.equals("Open")) {
          open(name);
        }
        else {
          save(name);
        }
      }
    }
    else if (cmd.equals("Quit")) {
      quit();
    }
    else if (cmd.equals("Undo") && 0 < datas.size()) {
      datas.removeElementAt(datas.size() - 1);
    }
    else if (cmd.equals("Delete")) {
      datas.removeAllElements();
    }
    else if (cmd.equals("Bold")) {
      // Only strokes started after the toggle take it, because a stroke copies isBold when it
      // begins.
      fnCan.isBold = !fnCan.isBold;
    }
    else if (cmd.equals("Key config")) {
      // Each dialog is built on first use and then reused.
      if (null == keyConfigBox) {
        keyConfigBox = new KeyConfigBox(this, "Key config");
      }
      keyConfigBox.show();
    }
    else if (cmd.equals("Response/Detail")) {
      if (null == sliderBox) {
        sliderBox = new SliderBox(this, "Response/Detail");
      }
      sliderBox.setValue(fnCan.response);
      sliderBox.show();
      // Read after show returns, so the value the user left in the box becomes the canvas
      // response.
      fnCan.response = sliderBox.getValue();
    }
    fnCan.repaint();
  }

  /** Asks a line with InputBox; empty means cancelled. */
  private String ask(String title, String preset) {
    // A fresh box for each question, disposed once its text is read.
    InputBox box = new InputBox(this, title);
    box.setMessage(preset);
    box.show();
    String msg = box.getMessage();
    box.dispose();
    return msg;
  }

  private void save(String name) {
    // The whole pages Vector is serialised in one object; on any error an Alert is shown and
    // nothing else changes.
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(name))) {
      out.writeObject(pages);
    }
    catch (Exception ex) {
      Alert.showMessage(this, "Save", ex.toString());
    }
  }

  private void open(String name) {
    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(name))) {
      // The read Vector is converted and only then assigned, so any failure, such as a missing
      // file or wrong class, leaves pages, the choice and the canvas as they were, and the return
      // skips the refresh.
      Vector v = (Vector) in.readObject();
      // Files from before GraphElement2 hold GraphElement.
      for (int i = 0; i < v.size(); i++) {
        Vector datas = ((Page) v.elementAt(i)).datas;
        for (int j = 0; j < datas.size(); j++) {
          if (datas.elementAt(j) instanceof GraphElement) {
            // Each old element is swapped in place for a GraphElement2 built from it, because
            // paint casts every element to GraphElement2.
            datas.setElementAt(new GraphElement2((GraphElement) datas.elementAt(j)), j);
          }
        }
      }
      pages = v;
    }
    catch (Exception ex) {
      Alert.showMessage(this, "Open", ex.toString());
      return;
    }
    // Rebuilt from the titles so item i again names page i, then the first page is shown.
    cbmPage.removeAll();
    for (int i = 0; i < pages.size(); i++) {
      cbmPage.add(((Page) pages.elementAt(i)).title);
    }
    showPage(0);
  }

  private void showPage(int i) {
    fnCan.page = (Page) pages.elementAt(i);
    // Drops any stroke in progress, so a drag cannot continue onto another page.
    fnCan.el = null;
    cbmPage.select(i);
    setTitle(fnCan.page.title);
    // Lays the frame out again, which runs doLayout and so resyncs the scrollbars.
    validate();
    fnCan.repaint();
  }

  void cbmActionPerformed(ItemEvent e) {
    showPage(cbmPage.getSelectedIndex());
  }

  void pnlPalMousePressed(MouseEvent e) {
    Palette pressed = (Palette) e.getSource();
    // Loops only over the cells, leaving out the choice that follows them, and marks just the
    // pressed cell as selected.
    for (int i = 0; i < COLORS.length; i++) {
      Palette pnlPal = (Palette) pnlTool.getComponent(i);
      pnlPal.setSelected(pnlPal == pressed);
      pnlPal.repaint();
    }
    fnCan.color = pressed.getBackground();
  }

  void popupTrigger(MouseEvent e) {
    if (e.isPopupTrigger()) {
      popup.show(fnCan, e.getX(), e.getY());
    }
  }

  /**
   * Offsets are taken from the bar values, and handleScroll repaints the canvas with them.
   */
  void scrollBarChanged() {
    fnCan.offsetX = scbH.getValue();
    fnCan.offsetY = scbV.getValue();
    fnCan.handleScroll();
  }

  private void scroll(Scrollbar scb, int amount) {
    // Scrollbar.setValue clamps to the range 0 to max minus visible, so with value 1390, visible
    // 600 and a step of 20 the value stops at 1400.
    scb.setValue(scb.getValue() + amount);
    scrollBarChanged();
  }

  void formKeyPressed(KeyEvent e) {
    // Gives names in the same form as the KEY_ fields, such as "Ctrl+S".
    String key = KeyConfigBox.keyName(e);
    // Matched in KeyConfigBox's order; only the first match acts.
    if (key.equals(KEY_LEFT)) {
      scroll(scbH, -scbH.getUnitIncrement());
    }
    else if (key.equals(KEY_RIGHT)) {
      scroll(scbH, scbH.getUnitIncrement());
    }
    else if (key.equals(KEY_UP)) {
      scroll(scbV, -scbV.getUnitIncrement());
    }
    else if (key.equals(KEY_DOWN)) {
      scroll(scbV, scbV.getUnitIncrement());
    }
    else if (key.equals(KEY_VIEW)) {
      if (pnlTool.isVisible()) {
        pnlTool.hide();
      }
      else {
        pnlTool.show();
      }
      // Re-layout lets the canvas take or give back the panel's space, and doLayout then resets
      // the scrollbars.
      validate();
    }
    else if (key.equals(KEY_CR)) {
      // Like a carriage return, this goes back to the left edge and moves down by one canvas
      // height, which doLayout set as the visible amount.
      scbH.setValue(0);
      scroll(scbV, scbV.getVisibleAmount());
    }
    else if (key.equals(KEY_DELETE)) {
      doCommand("Delete");
    }
    else if (key.equals(KEY_UNDO)) {
      doCommand("Undo");
    }
    else if (key.equals(KEY_SAVE)) {
      doCommand("Save");
    }
    else if (key.equals(KEY_LOAD)) {
      doCommand("Open");
    }
    else if (key.equals(KEY_QUIT)) {
      doCommand("Quit");
    }
  }

  /**
   * Uses reflection, so the names in KEY_NAMES must match public fields; a key with an empty value
   * keeps its default, and the first exception stops the remaining reads but keeps the values
   * already set.
   */
  private void loadSettings() {
    PropertyControl pc = new PropertyControl();
    try {
      pc.load(PROPERTY_FILE);
      for (int i = 0; i < KEY_NAMES.length; i++) {
        String value = pc.getValue(KEY_NAMES[i]);
        if (0 < value.length()) {
          Ap.class.getField(KEY_NAMES[i]).set(this, value);
        }
      }
      fnCan.response = pc.getValueInt("RESPONSE");
    }
    catch (Exception ex) {
      // A missing file or key keeps the default.
    }
  }

  /**
   * Writes every key field and the response; a failure is shown in an Alert and quit still goes
   * on.
   */
  private void saveSettings() {
    PropertyControl pc = new PropertyControl();
    try {
      for (int i = 0; i < KEY_NAMES.length; i++) {
        pc.setValue(KEY_NAMES[i], (String) Ap.class.getField(KEY_NAMES[i]).get(this));
      }
      pc.setValue("RESPONSE", String.valueOf(fnCan.response));
      pc.flush(PROPERTY_FILE);
    }
    catch (Exception ex) {
      Alert.showMessage(this, "Settings", ex.toString());
    }
  }

  /**
   * Settings are saved first, so they are written before the window or the VM goes away.
   */
  private void quit() {
    saveSettings();
    capture.stop();
    if (appletMode) {
      dispose();
    }
    else {
      System.exit(0);
    }
  }
}
