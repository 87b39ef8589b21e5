package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TraySiteListener implements ActionListener {

	TraySiteListener(NBackFrame nBackFrame) {
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Opens the website later on the event thread via TraySiteRunnable.
		EventQueue.invokeLater(new TraySiteRunnable(this));
	}

}
