/*
 * A modal dialog with one horizontal scrollbar and OK and Cancel buttons. The title shows the
 * current value while the bar moves. A caller sets the value, shows the dialog, and reads getValue
 * after it hides. OK and closing the window keep the bar's position; only Cancel puts it back.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;

/**
 * このクラスは, 一つのスクローラーとOK, Cancel ボタンを持つ
 * ダイアログを提供します. Cancel を押すと setValue で置いた値に戻ります.
 */
public class SliderBox
  extends Dialog
  implements ActionListener, AdjustmentListener {
  private Button btnOK = new Button("OK");
  private Button btnCancel = new Button("Cancel");
  private Panel pnlMain = new Panel();
  private Panel pnlButton = new Panel();
  /**
   * Starts at 200 with a thumb 100 wide over a range of 30 to 800. AWT caps the value at the
   * maximum minus the visible amount, so the highest value is 700.
   */
  private Scrollbar scbValue = new Scrollbar(Scrollbar.HORIZONTAL, 200, 100, 30, 800);
  /**
   * Matches the starting value, so Cancel before any setValue call returns the bar to 200.
   */
  private int prevValue = 200;

  /**
   * スクローラーに値をセットします.
   * @param value スクローラの位置を指します.
   */
  public void setValue(int value) {
    scbValue.setValue(value);
    scbValue.repaint();
    // The value is recorded only here, so dragging the bar never changes what Cancel restores.
    prevValue = value;
  }

  /**
   * スクローラーの値を取り出します.
   */
  public int getValue() {
    return scbValue.getValue();
  }

  public void actionPerformed(ActionEvent e) {
    Button b = (Button) e.getSource();
    if (b.getLabel().equals("OK")) {
    }
    else if (b.getLabel().equals("Cancel")) {
      // The restore happens before the dialog hides, so getValue afterward returns the restored
      // value.
      scbValue.setValue(prevValue);
    }
    exitForm();
  }

  /**
   * スクローラー値が変化  しました.
   */
  public void adjustmentValueChanged(AdjustmentEvent e) {
    // A value of 350 gives the title "Response<-350->Detail".
    this.setTitle("Response<-" + scbValue.getValue() + "->Detail");

  }

  public SliderBox(Frame parent, String title) {
    super(parent, title, true);
    // Each arrow click moves the value by 10.
    scbValue.setUnitIncrement(10);
    scbValue.addAdjustmentListener(this);

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    // ------------------------------------------
    // panel for slider
    this.setLayout(new BorderLayout());
    this.add(pnlMain, BorderLayout.CENTER);
    pnlMain.setLayout(new BorderLayout());
    pnlMain.add(scbValue, BorderLayout.CENTER);

    // ------------------------------------------
    // panel for buttons
    this.add(pnlButton, BorderLayout.SOUTH);
    pnlButton.add(btnOK);
    pnlButton.add(btnCancel);

    // ------------------------------------------
    // set events
    btnOK.addActionListener(this);
    btnCancel.addActionListener(this);

    // ------------------------------------------
    // size/position
    Rectangle r = parent.getBounds();
    // For a 600 by 400 frame at (0,0), the dialog is placed at (200,160).
    this.setBounds(r.x + (r.width - 200) / 2, r.y + (r.height - 80) / 2, 200,
		   100);
  }

  protected void processWindowEvent(WindowEvent e) {
    switch (e.getID()) {
      case WindowEvent.WINDOW_CLOSING:
	exitForm();
	break;
      default:
	super.processWindowEvent(e);
	break;
    }
  }

  private void exitForm() {
    this.hide();
  }

}
