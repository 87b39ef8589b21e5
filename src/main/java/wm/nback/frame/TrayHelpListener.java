package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 処理を{@link TrayHelpRunnable}に委譲するリスナー.
 * 
 */
final class TrayHelpListener implements ActionListener {
    
    /** N-back フレーム. */
    final NBackFrame frame;
    
    /**
     * @param frame N-back フレーム
     */
    TrayHelpListener(NBackFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The work runs later in TrayHelpRunnable, after this event has returned.
        EventQueue.invokeLater(new TrayHelpRunnable(this));
    }
}
