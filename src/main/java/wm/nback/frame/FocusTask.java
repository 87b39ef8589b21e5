/*
 * Moves keyboard focus to the frame's focus label, reaching the frame through the stop action
 * passed in.
 */
package wm.nback.frame;

final class FocusTask implements Runnable {

    /** 「停止」ボタンインスタンス. */
    private StopAction owner;
    
    /**
     * @param owner 「停止」ボタンインスタンス
     */
    FocusTask(StopAction owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // フォーカスを画面の非コントロールに移す
        owner.frame.focusLabel.requestFocus();
    }
}
