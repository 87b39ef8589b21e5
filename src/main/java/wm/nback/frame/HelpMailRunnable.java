/*
 * When run, queues a HelpMailTask for a later turn of the event thread.
 */
package wm.nback.frame;

import java.awt.EventQueue;

final class HelpMailRunnable implements Runnable {

	HelpMailRunnable(HelpMailListener listener) {
	}

	@Override
	public final void run() {
		EventQueue.invokeLater(new HelpMailTask(this));
	}

}
