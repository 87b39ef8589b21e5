package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 処理を{@link RefreshFrameRunnable}に委譲するリスナー.
 * 
 */
final class ShowAnswerListener implements ActionListener {
    
    /** N-back フレーム. */
    final NBackFrame frame;
    
    /**
     * @param frame N-back フレーム
     */
    ShowAnswerListener(NBackFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The work runs later in RefreshFrameRunnable, after this event has returned.
        EventQueue.invokeLater(new RefreshFrameRunnable(this));
    }
}
