package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 処理を{@link TrayScoreRunnable}に委譲するリスナー.
 * 
 */
final class TrayScoreListener implements ActionListener {
    
    /** N-back フレーム. */
    final NBackFrame frame;
    
    /**
     * @param frame N-back フレーム
     */
    TrayScoreListener(NBackFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The work runs later in TrayScoreRunnable, after this event has returned.
        EventQueue.invokeLater(new TrayScoreRunnable(this));
    }
}
