package wm.nback.frame;

/** 
 * N-back フレームの {@code showScoreTable()} を実行するタスク.
 * {@linkplain java.awt.EventQueue#invokeLater(Runnable) Event Dispatching Thread}
 * 経由で実行される。
 *
 */
final class ScoreButtonTask implements Runnable {
    
    /** 呼び出し元のリスナーインスタンス. */
    private ScoreButtonListener owner;

    /**
     * @param owner 呼び出し元のリスナーインスタンス
     */
    ScoreButtonTask(ScoreButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner only supplies the frame; showScoreTable runs on the Event Dispatching Thread.
        NBackFrame.showScoreTable(owner.frame);
    }
}
