package wm.nback.frame;

/**
 * N-back フレームの {@code openMail()} を実行するタスク.
 * {@linkplain java.awt.EventQueue#invokeLater(Runnable) Event Dispatching Thread}
 * 経由で実行される。
 * 
 */
final class HelpMailTask implements Runnable {
    
    /**
     * @param dummy ダミー引数
     */
    HelpMailTask(HelpMailRunnable dummy) {
        // NOP
    }

    @Override
    public final void run() {
        // The constructor argument is ignored; this only calls NBackFrame.openMail().
        NBackFrame.openMail();
    }
}
