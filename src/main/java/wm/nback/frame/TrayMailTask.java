package wm.nback.frame;

/**
 * N-back フレームの {@code openMail()} を実行するタスク.
 * {@linkplain java.awt.EventQueue#invokeLater(Runnable) Event Dispatching Thread}
 * 経由で実行される。
 * @see TrayMailListener
 * 
 */
final class TrayMailTask implements Runnable {

    /**
     * @param dummy ダミー引数
     */
    TrayMailTask(TrayMailListener dummy) {
        // なにもしない
    }
    
    @Override
    public final void run() {
        // The constructor argument is ignored; this only calls the static NBackFrame.openMail().
        NBackFrame.openMail();
    }
}
