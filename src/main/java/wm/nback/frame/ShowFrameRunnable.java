package wm.nback.frame;

import java.awt.EventQueue;

final class ShowFrameRunnable implements Runnable {

	ShowFrameRunnable(CloseActionListener listener) {
	}

	@Override
	public final void run() {
		// Posts another task, so the work runs one event-queue pass later.
		EventQueue.invokeLater(new ResetStateSecondTask(this));
	}

}
