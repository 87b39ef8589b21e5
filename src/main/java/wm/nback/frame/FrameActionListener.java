package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FrameActionListener implements ActionListener {

	final NBackFrame frame;
	
	FrameActionListener(NBackFrame nBackFrame) {
		this.frame = nBackFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Defers FrameRefreshTask so it runs after the current event has finished.
		EventQueue.invokeLater(new FrameRefreshTask(this));
	}

}
