package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {

	CloseActionListener(NBackFrame frame) {
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Two queue hops follow: ShowFrameRunnable, then ResetStateSecondTask.
		EventQueue.invokeLater(new ShowFrameRunnable(this));
	}

}
