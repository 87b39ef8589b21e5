/*
 * Turns a click on the help button into a deferred call, made by HelpButtonTask, that shows help
 * for the held frame.
 */
package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpButtonListener implements ActionListener {

	final NBackFrame frame;
	
	HelpButtonListener(NBackFrame nBackFrame) {
		this.frame = nBackFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// HelpButtonTask runs later on the event thread.
		EventQueue.invokeLater(new HelpButtonTask(this));
	}

}
