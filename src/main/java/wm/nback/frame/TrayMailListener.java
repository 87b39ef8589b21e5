/*
 * Queues a TrayMailTask on the event thread when the tray mail item fires. The frame passed in is
 * not kept, and the task only calls NBackFrame.openMail.
 */
package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 処理を{@link TrayMailTask}に委譲するリスナー.
 * @see TrayMailTask
 * 
 */
final class TrayMailListener implements ActionListener {
    
    /**
     * @param dummy ダミー引数
     */
    TrayMailListener(NBackFrame dummy) {
        // NOP
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        EventQueue.invokeLater(new TrayMailTask(this));
    }
}
