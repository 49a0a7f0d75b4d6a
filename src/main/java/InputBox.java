/*
 * A modal dialog with one text field and OK and Cancel buttons, centered over its owner frame. A
 * caller sets the text, shows the box, and reads the text back after it hides. Cancel clears the
 * text first, so an empty result comes from either Cancel or an empty entry. OK and closing the
 * window both keep the typed text.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

public class InputBox
    extends Dialog
    implements ActionListener {
  private Button btnOK = new Button("OK");
  private Button btnCancel = new Button("Cancel");
  private Panel pnlMain = new Panel();
  private Panel pnlButton = new Panel();
  private TextField txtMsg = new TextField("", 20);

  public void setMessage(String msg) {
    txtMsg.setText(msg);
  }

  public String getMessage() {
    return txtMsg.getText();
  }

  public InputBox(Frame f, String title) {
    super(f, title, true);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    this.setLayout(new BorderLayout());
    this.add(pnlMain, BorderLayout.CENTER);
    pnlMain.add(txtMsg);
    txtMsg.setForeground(Color.black);
    txtMsg.setFont(new Font("Monospaced", Font.PLAIN, 18));

    this.add(pnlButton, BorderLayout.SOUTH);
    pnlButton.add(btnOK);
    pnlButton.add(btnCancel);

    btnOK.addActionListener(this);
    btnCancel.addActionListener(this);

    Rectangle r = f.getBounds();
    // Centers the 200 by 80 box on the frame; for a 600 by 400 frame at (0,0) this gives
    // (200,160).
    this.setBounds(r.x + (r.width - 200) / 2, r.y + (r.height - 80) / 2, 200, 80);
    this.setResizable(false);
  }

  public void actionPerformed(ActionEvent e) {
    // Both buttons share this listener, so the buttons are told apart by their labels.
    Button b = (Button) e.getSource();
    if (b.getLabel().equals("OK")) {
    }
    else if (b.getLabel().equals("Cancel")) {
      txtMsg.setText("");
    }
    exitForm();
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

 public void show() {
    // Selecting all the text first lets the user's typing replace the old message.
    txtMsg.selectAll();
    super.show();
 }

  private void exitForm() {
    this.hide();
  }
}
