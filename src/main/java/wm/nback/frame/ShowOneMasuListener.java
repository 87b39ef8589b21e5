/*
 * Switches the stimulus card layout to the card named 1masu, whatever the visual count is. If no
 * card has that name, CardLayout.show leaves the view as it was.
 */
package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 表示カードを「1masu」に切り替えるリスナー.
 * 
 */
final class ShowOneMasuListener implements ActionListener {
    
    /** N-back フレームインスタンス. */
    private NBackFrame frame;

    /**
     * @param frame N-back フレーム
     */
    ShowOneMasuListener(NBackFrame frame) {
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        frame.stimulusLayout.show(frame.stimulusPanel, "1masu");
    }
}
