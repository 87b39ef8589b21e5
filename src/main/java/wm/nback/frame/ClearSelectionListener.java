/*
 * Clears every row selection in the frame's score table when its action fires, using the frame
 * passed at construction.
 */
package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 成績リストの行選択を解除するリスナー.
 * 
 */
final class ClearSelectionListener implements ActionListener {

    /** N-back フレーム. */
    private NBackFrame frame;
    
    /**
     * 「選択解除」リスナー.
     * @param frame N-back フレーム
     */
    ClearSelectionListener(NBackFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // An empty table has nothing selected, so the method returns before touching the
        // selection.
        if (frame.scoreTable.getRowCount() == 0) return;
        // テーブルの行選択を解除
        frame.scoreTable.clearSelection();
    }
}
