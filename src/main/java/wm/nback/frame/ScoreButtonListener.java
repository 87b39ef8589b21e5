package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScoreButtonListener implements ActionListener {

	final NBackFrame frame;
	
	ScoreButtonListener(NBackFrame nBackFrame) {
		this.frame = nBackFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Defers ScoreButtonTask so it runs after the current event has finished.
		EventQueue.invokeLater(new ScoreButtonTask(this));
	}

}
