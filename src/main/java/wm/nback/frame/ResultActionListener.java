package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResultActionListener implements ActionListener {

	final NBackFrame frame;
	
	ResultActionListener(NBackFrame nBackFrame) {
		this.frame = nBackFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// showHelp runs later on the event thread via ResetResultRunnable.
		EventQueue.invokeLater(new ResetResultRunnable(this));
	}

}
