package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ListActionListener implements ActionListener {

	final NBackFrame frame;
	
	ListActionListener(NBackFrame nBackFrame) {
		this.frame = nBackFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// ProgressRefreshTask runs later on the event thread.
		EventQueue.invokeLater(new ProgressRefreshTask(this));
	}

}
