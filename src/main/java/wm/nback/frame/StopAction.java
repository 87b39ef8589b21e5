package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class StopAction extends AbstractAction {

	final NBackFrame frame;
	
	StopAction(NBackFrame frame) {
		super();
		this.frame = frame;

		// アクション名の設定
		this.putValue(NAME, "中止 [BS]");
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		EventQueue.invokeLater(new FocusTask(this));
		// Only when a start was flagged is the session thread interrupted and stopRequested set; the view
		// update is queued in every case.
		if (this.frame.trainingStarted) {
			this.frame.trainingThread.interrupt();
			this.frame.stopRequested = true;
		}
		EventQueue.invokeLater(new UpdateViewTask(this));
	}

}
