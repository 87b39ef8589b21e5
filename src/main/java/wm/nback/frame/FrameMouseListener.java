/*
 * On each mouse press, queues FrameFocusRunnable so the frame's focus label regains focus after
 * the current event is handled.
 */
package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FrameMouseListener extends MouseAdapter {

	final NBackFrame frame;
	
	FrameMouseListener(NBackFrame nBackFrame) {
		this.frame = nBackFrame;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		EventQueue.invokeLater(new FrameFocusRunnable(this));
	}

}
