package wm.nback.frame;

/**
 * 「本日の成績」の表示値を更新するタスク.
 * {@linkplain java.awt.EventQueue#invokeLater(Runnable) Event Dispatching Thread}
 * 経由で実行される。
 *
 */
final class UpdateViewTask implements Runnable {
    
    /** 「停止」ボタンインスタンス. */
    private StopAction owner;

    /**
     * @param owner 「停止」ボタンインスタンス
     */
    UpdateViewTask(StopAction owner) {
        this.owner = owner;
    }
    
    /**
     * owner only supplies the frame; this refreshes the today summary on the Event Dispatching
     * Thread.
     */
    @Override
    public final void run() {
        // 成績表示を更新
        owner.frame.updateTodaySummary();
    }
}
