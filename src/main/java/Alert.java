/** おまけ：下請クラス */
public class Alert extends java.awt.Dialog implements java.awt.event.ActionListener {
    private java.awt.Button mBtn = new java.awt.Button("OK");
    private java.awt.Label mLbl = new java.awt.Label();

    /** Alert ダイアログを作成する。
     * @param   parent メインウィンドウ。
     * @param   title タイトルバーの文字列。
     */
    private Alert(java.awt.Frame parent, String title) {
        // The final argument makes the dialog modal, so show in showMessage blocks until the
        // dialog is hidden.
        super(parent, title, true);
        // Window events must be enabled for processWindowEvent to receive them, since no
        // WindowListener is registered.
        enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
        setLayout(new java.awt.BorderLayout());
        add(mBtn, "South");
        mBtn.addActionListener(this);
        mLbl.setAlignment(java.awt.Label.CENTER);
        mLbl.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 18));
        add(mLbl, "Center");
        setSize(new java.awt.Dimension(100, 80));
        setResizable(false);
    }

    /**
     * Closing the window hides the dialog the same way the OK button does, instead of passing the
     * close request on.
     */
    protected void processWindowEvent(java.awt.event.WindowEvent e) {
        if (java.awt.event.WindowEvent.WINDOW_CLOSING == e.getID()) {
            exitForm();
        }
        else {
            super.processWindowEvent(e);
        }
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        exitForm();
    }

    /**
     * Packs to fit the message, then widens the dialog to at least 100 pixels; its height stays at
     * the packed height.
     */
    public static void showMessage(java.awt.Frame parent, String title, String message) {
        Alert a = new Alert(parent, title);
        a.mLbl.setText(message);
        a.pack();
        java.awt.Rectangle size = a.getBounds();
        if (100 > size.width) {
            a.setSize(new java.awt.Dimension(100, size.height));
        }

        java.awt.Dimension dd = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a fixed 100x80 box whatever the packed size; for example, a 1024x768 screen puts
        // the top-left corner at (462, 344).
        a.setLocation((dd.width - 100) / 2, (dd.height - 80) / 2);
        a.setModal(true);
        a.show();
        // Reached only after exitForm has hidden the modal dialog; dispose then releases its
        // window resources.
        a.dispose();
    }

    private void exitForm() {
        hide();
    }
}
