package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 処理を{@link ResetStateTask}に委譲するリスナー.
 * @see ResetStateTask
 * 
 */
final class StartTrainingListener implements ActionListener {
    
    /**
     * @param dummy ダミー引数
     */
    StartTrainingListener(NBackFrame dummy) {
        // NOP
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The argument is unused; the static openMail call runs on a later Event Dispatching
        // Thread turn.
        EventQueue.invokeLater(new ResetStateTask(this));
    }
}
