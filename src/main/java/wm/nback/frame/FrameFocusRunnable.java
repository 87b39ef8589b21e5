/*
 * Asks for focus within the window for the frame's focus label, reached through the mouse
 * listener's frame.
 */
package wm.nback.frame;

final class FrameFocusRunnable implements Runnable {

	private FrameMouseListener listener;
	
	FrameFocusRunnable(FrameMouseListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		listener.frame.focusLabel.requestFocusInWindow();
	}

}
