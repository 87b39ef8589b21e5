/*
 * Defers HelpSiteRunnable onto the event queue whenever the action fires; the frame argument is
 * unused.
 */
package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpSiteListener implements ActionListener {

	HelpSiteListener(NBackFrame nBackFrame) {
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		EventQueue.invokeLater(new HelpSiteRunnable(this));
	}

}
