/*
 * Shows the score panel in a modal dialog with a single close button. Once the dialog closes, it
 * refreshes the today summary and returns focus to the focus label.
 */
package wm.nback.frame;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 成績一覧表用のダイアログを表示するタスク.
 * ダイアログを閉じた後、成績表示を更新してフォーカスを戻す。
 * 
 */
final class ScoreDialogTask implements Runnable {
    /** ダイアログに表示するパネル. **/
    private JPanel panel;
    /** NBackFrame. **/
    private NBackFrame frame;
    
    /**
     *
     * @param frame NBackFrame インスタンス
     * @param scorePanel ダイアログに表示するパネル
     */
    ScoreDialogTask(NBackFrame frame, JPanel scorePanel) {
        this.frame = frame;
        this.panel = scorePanel;
    }

    @Override
    public final void run() {
        // スコア表用ダイアログを開閉する
        Object[] options = { "　　閉じる　　" };
        
        // showOptionDialog returns the index of the chosen option, 0 for the close button or
        // CLOSED_OPTION (-1) if the window is closed. That int is stored in scorePanelBuilt.
        frame.scorePanelBuilt = JOptionPane.showOptionDialog(
                null, panel, "トレーニング成績表",
                JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, 
                null, options, options[0]);
        frame.updateTodaySummary();
        frame.focusLabel.requestFocusInWindow();
    }
}
