/*
 * Selects every row of the frame's score table, from index 0 through the last row.
 */
package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 成績リストの行を「すべて選択」リスナー.
 * 
 */
final class SelectAllRowsListener implements ActionListener {

    /** N-back フレーム. */
    private NBackFrame frame;
    
    /**
     * 「すべて選択」リスナー.
     * @param frame N-back フレーム
     */
    SelectAllRowsListener(NBackFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // With zero rows the interval would be 0 to -1, so the method returns before selecting.
        if (frame.scoreTable.getRowCount() == 0) return;
        // テーブルの行をすべて選択
        frame.scoreTable.setRowSelectionInterval(
                0, frame.scoreTable.getRowCount() - 1);
    }
}
