/*
 * Ends the JVM with status 0 when the action fires; the frame argument is ignored.
 */
package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitActionListener implements ActionListener {

	ExitActionListener(NBackFrame nBackFrame) {
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		System.exit(0);
	}

}
