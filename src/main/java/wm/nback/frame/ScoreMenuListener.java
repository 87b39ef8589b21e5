package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScoreMenuListener implements ActionListener {

	final NBackFrame frame;
	
	ScoreMenuListener(NBackFrame nBackFrame) {
		this.frame = nBackFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// showScoreTable runs later on the event thread via ScoreMenuRunnable.
		EventQueue.invokeLater(new ScoreMenuRunnable(this));
	}

}
