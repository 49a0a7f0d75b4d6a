/*
 * A window for reassigning the program's command keys, with one read-only field per command
 * showing a key name taken from the parent's KEY_ fields. Clicking a field selects it and turns it
 * yellow, and the next key pressed writes that key's name into it. The init button fills in
 * default names. OK or closing the window copies every field back into the parent and hides the
 * window.
 */
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;

public class KeyConfigBox
    extends Frame
    implements ActionListener, KeyListener, MouseListener {
  /**
   * Gives the starting key names and window bounds, and receives the edited names in formExit.
   */
  private Ap parent = null;

  // -----------------------------------------
  // fields( コントロール群 )

  private TextField fldLeft = new TextField();

  private TextField fldRight = new TextField();

  private TextField fldUp = new TextField();

  private TextField fldDown = new TextField();

  private TextField fldView = new TextField();

  private TextField fldCr = new TextField();

  private TextField fldDelete = new TextField();

  private TextField fldUndo = new TextField();

  private TextField fldSave = new TextField();

  private TextField fldLoad = new TextField();

  private TextField fldQuit = new TextField();

  /**
   * The parent is stored before initComponent runs, because that method reads the parent's key
   * names and bounds.
   */
  public KeyConfigBox(Ap parent, String labelName) {
    super(labelName);
    this.parent = parent;
    initComponent();
  }

  private void initComponent() {
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    // -----------------------------------------
    // panel for key buttons (大)
    Container pnlKeys = new Panel();
    // Eleven rows, each with a label and its field, one row per command.
    pnlKeys.setLayout(new GridLayout(11, 2));
    {
      // left --------------------------------
      pnlKeys.add(new Label("left"));

      // The left field starts out selected and highlighted, so the first key press goes to it.
      fldLeft.setBackground(Color.yellow);
      // This value stays because the initializer of selected, although declared further down, runs
      // before the constructor body. keyPressed and mouseClicked use selected without a null
      // check, so it must be set here.
      selected = fldLeft;
      fldLeft.setText(parent.KEY_LEFT);
      fldLeft.addMouseListener(this);
      // The fields are read-only so typed characters never land in them; keyPressed replaces the
      // whole text with the key's name instead.
      fldLeft.setEditable(false);
      fldLeft.addKeyListener(this);
      pnlKeys.add(fldLeft);
      // right ------------------------------
      pnlKeys.add(new Label("right"));

      fldRight.setText(parent.KEY_RIGHT);
      fldRight.addMouseListener(this);
      fldRight.setEditable(false);
      fldRight.addKeyListener(this);
      // Unselected fields take the window's background so that only the yellow field stands out.
      fldRight.setBackground(this.getBackground());
      pnlKeys.add(fldRight);
      // up ------------------------------
      pnlKeys.add(new Label("up"));

      fldUp.setText(parent.KEY_UP);
      fldUp.addMouseListener(this);
      fldUp.setEditable(false);
      fldUp.addKeyListener(this);
      fldUp.setBackground(this.getBackground());
      pnlKeys.add(fldUp);
      // down ------------------------------
      pnlKeys.add(new Label("down"));

      fldDown.setText(parent.KEY_DOWN);
      fldDown.addMouseListener(this);
      fldDown.setEditable(false);
      fldDown.addKeyListener(this);
      fldDown.setBackground(this.getBackground());
      pnlKeys.add(fldDown);
      // view ------------------------------
      pnlKeys.add(new Label("view"));

      fldView.setText(parent.KEY_VIEW);
      fldView.addMouseListener(this);
      fldView.setEditable(false);
      fldView.addKeyListener(this);
      fldView.setBackground(this.getBackground());
      pnlKeys.add(fldView);
      // cr ------------------------------
      pnlKeys.add(new Label("cr"));

      fldCr.setText(parent.KEY_CR);
      fldCr.addMouseListener(this);
      fldCr.setEditable(false);
      fldCr.addKeyListener(this);
      fldCr.setBackground(this.getBackground());
      pnlKeys.add(fldCr);
      // delete ------------------------------
      pnlKeys.add(new Label("delete"));

      fldDelete.setText(parent.KEY_DELETE);
      fldDelete.addMouseListener(this);
      fldDelete.setEditable(false);
      fldDelete.addKeyListener(this);
      fldDelete.setBackground(this.getBackground());
      pnlKeys.add(fldDelete);
      // undo ------------------------------
      pnlKeys.add(new Label("undo"));

      fldUndo.setText(parent.KEY_UNDO);
      fldUndo.addMouseListener(this);
      fldUndo.setEditable(false);
      fldUndo.addKeyListener(this);
      fldUndo.setBackground(this.getBackground());
      pnlKeys.add(fldUndo);
      // save ------------------------------
      pnlKeys.add(new Label("save"));

      fldSave.setText(parent.KEY_SAVE);
      fldSave.addMouseListener(this);
      fldSave.setEditable(false);
      fldSave.addKeyListener(this);
      fldSave.setBackground(this.getBackground());
      pnlKeys.add(fldSave);
      // load ------------------------------
      pnlKeys.add(new Label("load"));

      fldLoad.setText(parent.KEY_LOAD);
      fldLoad.addMouseListener(this);
      fldLoad.setEditable(false);
      fldLoad.addKeyListener(this);
      fldLoad.setBackground(this.getBackground());
      pnlKeys.add(fldLoad);
      // quit ------------------------------
      pnlKeys.add(new Label("quit"));

      fldQuit.setText(parent.KEY_QUIT);
      fldQuit.addMouseListener(this);
      fldQuit.setEditable(false);
      fldQuit.addKeyListener(this);
      fldQuit.setBackground(this.getBackground());
      pnlKeys.add(fldQuit);
    }
    // The Frame's default BorderLayout puts the grid in the middle and the buttons below it.
    this.add(pnlKeys, "Center");

    // -----------------------------------------
    // panel for buttons(下段)
    Container pnlButtons = new Panel();
    pnlButtons.setLayout(new FlowLayout());
    {
      Button b = new Button("OK");
      b.addActionListener(this);
      // The buttons get the key listener too, so a key pressed while a button has focus still goes
      // to the selected field.
      b.addKeyListener(this);
      pnlButtons.add(b);

      b = new Button("init");
      b.addActionListener(this);
      b.addKeyListener(this);
      pnlButtons.add(b);
    }
    this.add(pnlButtons, "South");

    // -----------------------------------------
    // 親ウィンドウの中央に位置付ける.
    Rectangle r = parent.getBounds();
    // Centers a 240 by 240 window on the parent; an 800 by 600 parent at (100,50) gives (380,230).
    this.setBounds(r.x + (r.width - 240) / 2, r.y + (r.height - 240) / 2, 240,
		   240);
    this.setResizable(false);

    // -----------------------------------------
    fldLeft.requestFocus();
  }

  /**
   * Closing from the title bar goes through formExit like OK and saves the fields; other window
   * events keep their default handling.
   */
  public void processWindowEvent(WindowEvent e) {
    switch (e.getID()) {
      case WindowEvent.WINDOW_CLOSING:
	formExit();
	break;
      default:
	super.processWindowEvent(e);
	break;
    }
  }

  /**
   * キーをセットするtext fieldのうち選択されているオブジェクトを指します.
   * キーを押すと選択されているオブジェクトに文字列をセットします.
   */
  TextField selected = null;

  /**
   * キーが押されると, 選択されているオブジェクトにキーを割り当てます.
   */
  public void keyPressed(KeyEvent e) {
    // Each press, modifier keys included, replaces the selected field's text.
    selected.setText(keyName(e));
  }

  /**
   * キーの名前を返します. Ap も同じ名前でキーを照合します.
   */
  static String keyName(KeyEvent e) {
    // Builds the modifier text, a plus sign and the key text; holding Ctrl while pressing S gives
    // "Ctrl+S", and F11 alone gives "F11" with no plus sign, because the modifier text is then
    // empty.
    int code = e.getKeyCode();
    String mods = KeyEvent.getKeyModifiersText(e.getModifiers());
    String keyStr = "";
    if (0 < mods.length()) {
      keyStr = mods + "+" + KeyEvent.getKeyText(code);
    }
    else{
      keyStr = KeyEvent.getKeyText(code);
    }
    return keyStr;
  }

  public void keyReleased(KeyEvent event) {
  }

  public void keyTyped(KeyEvent event) {
  }

  public void actionPerformed(ActionEvent e) {
    Button b = (Button) e.getSource();
    // The defaults use the same modifier+key form that keyName builds. They only change the
    // fields, and the parent gets them when formExit runs.
    if (b.getLabel().equals("init")) {
      fldLeft.setText("Left");
      fldRight.setText("Right");
      fldUp.setText("Up");
      fldDown.setText("Down");
      fldView.setText("Escape");
      fldCr.setText("Enter");
      fldDelete.setText("Enter");
      fldUndo.setText("F11");
      fldQuit.setText("Ctrl+Q");
      fldLoad.setText("Ctrl+O");
      fldSave.setText("Ctrl+S");
    }
    else{
      // Any button not labeled init, which here means OK, saves and hides the window.
      formExit();
    }
  }

  /**
   * kind of push button
   */
  public void mouseClicked(MouseEvent e) {
    // Only the key fields register this mouse listener, so the cast to TextField holds.
    TextField obj = (TextField) e.getSource();
    // The old field gets its normal background back before the highlight moves; clicking the
    // selected field again leaves it yellow.
    selected.setBackground(this.getBackground());
    selected = obj;
    selected.setBackground(Color.yellow);
    obj.requestFocus();
  }

  public void mouseEntered(MouseEvent event) {
  }

  public void mouseExited(MouseEvent event) {
  }

  public void mousePressed(MouseEvent event) {
  }

  public void mouseReleased(MouseEvent event) {
  }

  /**
   * Writes all eleven field texts into the parent's KEY_ fields, then hides the window. Both OK
   * and closing end here, so edits are always kept.
   */
  private void formExit() {
    parent.KEY_LEFT = fldLeft.getText();
    parent.KEY_RIGHT = fldRight.getText();
    parent.KEY_UP = fldUp.getText();
    parent.KEY_DOWN = fldDown.getText();
    parent.KEY_VIEW = fldView.getText();
    parent.KEY_CR = fldCr.getText();
    parent.KEY_DELETE = fldDelete.getText();
    parent.KEY_UNDO = fldUndo.getText();
    parent.KEY_QUIT = fldQuit.getText();
    parent.KEY_LOAD = fldLoad.getText();
    parent.KEY_SAVE = fldSave.getText();

    this.hide();
  }
}
