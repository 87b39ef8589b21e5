/*
 * Handles the load-conditions button. It blocks until CreateFileChooserTask has set the shared
 * file chooser and notified frame.lock, then queues OpenConditionFileTask on the event thread to
 * show the dialog.
 */
package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 「条件読み込み」ボタンが押された際の処理.
 * 条件ファイル選択ダイアログを表示し、選択されたファイルから制御情報を読み込む。
 * 
 */
final class OpenConditionAction extends AbstractAction {
    
    /** N-back フレームインスタンス. */
    final NBackFrame frame;
    
    /**
     * 「条件読み込み」ボタンアクションインスタンスの構築.
     * @param frame N-back フレーム
     */
    OpenConditionAction(NBackFrame frame) {
        super();
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // ファイルチューザの生成完了を待つ
        synchronized (frame.lock) {
            // A while loop rather than an if, so a spurious wakeup or an interrupt only rechecks
            // fileChooser and waits again.
            while (frame.fileChooser == null) {
                try {
                    frame.lock.wait();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
        
        // Event Dispatching Thread で FileChooserが実行・表示されるようにする
        EventQueue.invokeLater(new OpenConditionFileTask(this));
    }
}
