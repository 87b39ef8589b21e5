/*
 * Shows the shared file chooser as an open dialog. If the user approves, it reads conditions from
 * the chosen file's absolute path into the frame and then applies them. Focus returns to the focus
 * label whether or not a file was chosen.
 */
package wm.nback.frame;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * 条件設定ファイルの選択ダイアログを表示するタスク.
 * {@linkplain java.awt.EventQueue#invokeLater(Runnable) Event Dispatching Thread}
 * 経由で実行される。
 *
 */
final class OpenConditionFileTask implements Runnable {

    /** 「条件読み込み」ボタンインスタンス. */
    private OpenConditionAction owner;
    
    /**
     * @param owner 「条件読み込み」ボタンインスタンス
     */
    OpenConditionFileTask(OpenConditionAction owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        owner.frame.fileChooser.setDialogTitle("条件ファイルの選択");
        
        // The dialog is modal, so this call blocks the event thread until the user closes it.
        // Cancel or error skips loading.
        int rst = owner.frame.fileChooser.showOpenDialog(null);
        if (rst == JFileChooser.APPROVE_OPTION) {
            File file = owner.frame.fileChooser.getSelectedFile();
            String target = file.getAbsolutePath();
            
            NBackFrame.readConditions(owner.frame, target);
            // 条件を適用
            owner.frame.applyConditions();
        }
        
        owner.frame.focusLabel.requestFocus();
    }

}
