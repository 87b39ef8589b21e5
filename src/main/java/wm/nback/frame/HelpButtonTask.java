package wm.nback.frame;

/**
 * N-back フレームの {@code showHelp()} を実行するタスク.
 * {@linkplain java.awt.EventQueue#invokeLater(Runnable) Event Dispatching Thread}
 * 経由で実行される。
 *
 */
final class HelpButtonTask implements Runnable {
    /** 呼び出し元のリスナーインスタンス. */
    private HelpButtonListener owner;

    /**
     * @param owner 呼び出し元のリスナーインスタンス
     */
    HelpButtonTask(HelpButtonListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // owner only supplies the frame; showHelp runs on the Event Dispatching Thread.
        NBackFrame.showHelp(owner.frame);
    }
}
