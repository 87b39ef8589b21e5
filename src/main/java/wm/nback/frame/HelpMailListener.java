/*
 * Answers the mail action by queueing HelpMailRunnable. The frame argument is not stored, so
 * nothing here depends on which frame is passed.
 */
package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpMailListener implements ActionListener {

	HelpMailListener(NBackFrame frame) {
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Two queue hops follow: HelpMailRunnable, then HelpMailTask.
		EventQueue.invokeLater(new HelpMailRunnable(this));
	}

}
