/*
 * Switches the stimulus card layout to the card named after the current visual count, so the cell
 * grid shown matches the chosen number of cells.
 */
package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * N-back 試行画面の表示設定を動的に変更するリスナー.
 * 現在のマス目数に応じて{@linkplain java.awt.CardLayout 表示カードの切り替え}のみ行う。
 * 
 */
final class ShowMasuCountListener implements ActionListener {
    
    /** N-back フレーム. */
    private NBackFrame frame;
    
    /**
     * マス目数に応じた表示カード切り替えリスナーの構築.
     * @param frame N-back フレーム
     */
    ShowMasuCountListener(NBackFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // カードの固有名を構築
        StringBuffer masuName = new StringBuffer();
        // The spinner value's text, trimmed, plus "masu" forms the card name, so 9 becomes 9masu.
        // A name with no card leaves the view unchanged.
        masuName.append(frame.visualCountModel.getValue().toString().trim());
        masuName.append("masu");
        // カードを切り替え
        frame.stimulusLayout.show(frame.stimulusPanel, masuName.toString());
    }

}
