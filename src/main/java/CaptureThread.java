/**
 * タッチパネルからペンで座標を取得するスレッド。
 */
class CaptureThread implements Runnable {
    private FreeCanvas fnCan = null;
    private volatile Thread th = null;
    /**
     * コンストラクタ。
     */
    public CaptureThread(FreeCanvas fnc) {
        fnCan = fnc;
    }

    /**
     * volatile so that a stop call from another thread is seen by the read loop in run.
     */
    private volatile boolean running = true;
    public void start() {
        th = new Thread(this);
        running = true;
        th.start();
    }
    public void stop() {
        // The loop only notices this after its current blocking read returns.
        running = false;
        th = null;
    }

    public void run() {
        System.out.println("start");
        try (java.io.BufferedInputStream fis = new java.io.BufferedInputStream(new java.io.FileInputStream("/dev/ts"))) {
            byte buf[] = new byte[8];
            int x, y;
            while (running) {
                // Reads 8-byte records; the count returned is not checked.
                fis.read(buf, 0, 8);
                // The high byte is multiplied by 0xff, not 256: bytes 0x01 and 0x02 at positions 2
                // and 3 give 2*255+1 = 511, which is then scaled linearly.
                y = (buf[3] & 0xff) * 0xff + (buf[2] & 0xff);
                y = (int)((70390f * y - 497570f) / 65536);
                x = (buf[5] & 0xff) * 0xff + (buf[4] & 0xff);
                x = (int)((67963f * x + 63116f) / 65536);
                fnCan.mouseMoved(x, y);
            }
        } catch (Exception ex) {
        }
        System.out.println("stop");
    }
}
