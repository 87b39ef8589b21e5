package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 処理を{@link ResetScoreRunnable}に委譲するリスナー.
 * 
 */
final class ShowTrainingListener implements ActionListener {
    
    /** N-back フレーム. */
    final NBackFrame frame;
    
    /**
     * @param frame N-back フレーム
     */
    ShowTrainingListener(NBackFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The work runs later in ResetScoreRunnable, after this event has returned.
        EventQueue.invokeLater(new ResetScoreRunnable(this));
    }
}
