package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpMenuListener implements ActionListener {

	final NBackFrame frame;
	
	HelpMenuListener(NBackFrame nBackFrame) {
		this.frame = nBackFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// showHelp runs later on the event thread via HelpMenuRunnable.
		EventQueue.invokeLater(new HelpMenuRunnable(this));
	}

}
