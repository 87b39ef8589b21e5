package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class StartAction extends AbstractAction {

	final NBackFrame frame;
	
	StartAction(NBackFrame nBackFrame) {
		super();
		this.frame = nBackFrame;

		// アクション名の設定
		this.putValue(NAME, "開始 [Enter]");
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		EventQueue.invokeLater(new FocusStartRunnable(this));

		// trainingStarted blocks a second start while a session is flagged; StopAction reads it and
		// ResetDisplayRunnable clears it.
		if (this.frame.trainingStarted) {
			return;
		}

		this.frame.trainingStarted = true;

		// EDT処理を依頼
		EventQueue.invokeLater(new DisableControlsRunnable(this));

		// パラメータ取得
		this.frame.n = Integer.parseInt(((String)this.frame.nSpinnerModel.getValue()).trim());
		// If no count button is selected, problemCount keeps its previous value.
		for (int i = 0; i < frame.problemCountButtons.length; i++) {
			if (frame.problemCountButtons[i].isSelected()) {
				this.frame.problemCount = Integer.parseInt(frame.problemCountButtons[i].getText());
				break;
			}
		}
		// 秒数をミリ秒に換算
		this.frame.intervalMillis = (int)(1000f * Float.parseFloat(((String)this.frame.intervalModel.getValue()).trim()));
		// The interval above turns seconds into ms, e.g. "2.5" gives 2500; these two spinners must
		// hold integer strings.
		this.frame.visualCount = Integer.parseInt(((String)this.frame.visualCountModel.getValue()).trim());
		this.frame.auditoryCount = Integer.parseInt(((String)this.frame.auditoryCountModel.getValue()).trim());
		
		// 別スレッドでトレーニングを開始
		this.frame.trainingThread = new TrainingSession(this.frame);
		// The session runs on its own thread and is kept in trainingThread so StopAction can
		// interrupt it.
		this.frame.trainingThread.start();
	}

}
