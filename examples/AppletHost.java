/**
 * Example host for BootApplet, doing a browser's part and no more: puts the applet in a Frame,
 * calls init and start, and shows it.
 */
public class AppletHost {
    public static void main(String[] args) {
        java.awt.Frame frame = new java.awt.Frame("BootApplet");
        BootApplet applet = new BootApplet();
        frame.add(applet);
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                System.exit(0);
            }
        });
        applet.init();
        applet.start();
        frame.setBounds(660, 0, 160, 80);
        frame.show();
    }
}
