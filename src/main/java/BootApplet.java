/**
 *　Ap を起動するアプレット。
 */
public class BootApplet extends java.applet.Applet {

    public void init() {
        initComponents();
    }

    private void initComponents() {
        btnBoot = new java.awt.Button();

        setLayout(new java.awt.BorderLayout());

        btnBoot.setLabel("FreeNote");
        btnBoot.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBootActionPerformed(evt);
            }
        });

        add(btnBoot, java.awt.BorderLayout.CENTER);

    }

    /**
     * Holds the most recent window; each button press replaces it with a new Ap.
     */
    Ap ap = null;
    private java.awt.Button btnBoot;

    private void btnBootActionPerformed(java.awt.event.ActionEvent evt) {
        // setAppletMode is called before show, so the mode is in place before the window appears.
        ap = new Ap();
        ap.setAppletMode();
        ap.show();
    }

}
