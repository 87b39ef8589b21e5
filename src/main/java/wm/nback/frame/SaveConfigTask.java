/*
 * Shows the shared file chooser as a save dialog. If the user approves, it passes the chosen path
 * to NBackFrame.saveCurrentConditions, first adding .ini unless the name already ends with it.
 */
package wm.nback.frame;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * 現在の各種設定条件をファイル保存するタスク.
 * 「名前を付けて保存」ダイアログを出した後、拡張子に.ini を補完して保存する。
 * 実際のファイル保存処理については
 * {@link NBackFrame#saveCurrentConditions(NBackFrame, String)}に委譲。
 * {@linkplain java.awt.EventQueue#invokeLater(Runnable) Event Dispatching Thread}
 * 経由で実行される。
 * 
 */
final class SaveConfigTask implements Runnable {
    
    /** 「条件保存」ボタンインスタンス. */
    private SaveAsAction owner;
    
    /**
     * @param owner 「条件保存」ボタンインスタンス
     */
    SaveConfigTask(SaveAsAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.frame.fileChooser.setDialogTitle("名前を付けて保存");
        int rst = owner.frame.fileChooser.showSaveDialog(null);
        if (rst == JFileChooser.APPROVE_OPTION) {
            File file = owner.frame.fileChooser.getSelectedFile();
            String target = file.getAbsolutePath();
            String ext = "";
            // Paths shorter than four characters keep ext empty, so they get .ini. The check
            // ignores case: a.INI stays as it is, while a.txt becomes a.txt.ini.
            if (target.length() >= 4) {
                ext = target.substring(target.length() - 4, 
                                       target.length()).toLowerCase();
            }
            if (!ext.equals(".ini")) {
                target = target + ".ini";
            }
            NBackFrame.saveCurrentConditions(owner.frame, target);
        }
    }
}
