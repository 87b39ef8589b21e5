package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 「視覚一致」ボタンが押された際のアクション.
 * 押されたタイミングの刺激が、N個前のものと一致する場合に
 * 押下する処理を行う。
 * 
 */
final class VisualMatchAction extends AbstractAction {
    
    /** N-back フレームインスタンス. */
    final NBackFrame frame;
    
    /**
     * 「視覚一致」ボタンアクションのインスタンス構築.
     * @param frame N-back フレーム
     */
    VisualMatchAction(NBackFrame frame) {
        super();
        this.frame = frame;
        // The arrow in the label matches the ← key binding shown to the user.
        putValue(NAME, "[←] 視覚一致");
    }

    /**
     * Focus is moved back to focusLabel later on the Event Dispatching Thread, after this click
     * has been handled.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        
        // フォーカスをラベルに移す
        EventQueue.invokeLater(new Runnable() {
            
            @Override
            public void run() {
                frame.focusLabel.requestFocus();
            }
        });
        
        // 押下済み、またはトレーニング進行中以外はなにもしない
        if (frame.visualPressed || !frame.trainingRunning) return;
        
        // visualPressed is the per-trial visual press flag; TrainingSession scores and clears it, so
        // only the first press in a trial counts.
        frame.visualPressed = true;
        EventQueue.invokeLater(new DisableVisualMatchRunnable(this));
    }
}
