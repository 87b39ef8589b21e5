/*
 * Builds the frame's shared file chooser, which starts in ./conf, accepts files only and offers
 * the conf filter. It then wakes a thread waiting on frame.lock. OpenConditionAction waits on that
 * lock until fileChooser is non-null.
 */
package wm.nback.frame;

import java.util.concurrent.RejectedExecutionException;

import javax.swing.JFileChooser;

import wm.nback.filter.ConfFileFilter;

/**
 * ファイルチューザを実体化させ、生成完了を待機中のスレッドに通知するタスク.
 * 
 */
final class CreateFileChooserTask implements Runnable {
    
    /** N-back フレーム. */
    private NBackFrame frame;

    /**
     * @param frame N-back フレーム
     */
    CreateFileChooserTask(NBackFrame frame) {
        this.frame = frame;
    }
    
    @Override
    public void run() {
        synchronized (frame.lock) {
            try {
                frame.fileChooser = new JFileChooser("./conf"); // 設定ディレクトリ
                frame.fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                frame.fileChooser.addChoosableFileFilter(new ConfFileFilter());
                // notify is called while frame.lock is held, as Java requires. It wakes a single
                // waiter, which then rechecks fileChooser.
                frame.lock.notify();
            } catch (RejectedExecutionException ex) {
                // 無視する
            }
        }
    }
}
