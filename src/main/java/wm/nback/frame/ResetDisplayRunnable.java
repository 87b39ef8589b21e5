/*
 * Returns the frame to idle after a session: optional display reset, cleared message, disabled
 * match buttons, cleared training flags, re-enabled controls.
 */
package wm.nback.frame;

final class ResetDisplayRunnable implements Runnable {

	private int index;
	
	private TrainingSession session;
	
	ResetDisplayRunnable(TrainingSession session, int index) {
		this.session = session;
		this.index = index;
	}
	
	@Override
	public final void run() {
		// Index -1 skips the display reset; any other value selects the entry of session.positions
		// to reset to.
		if (this.index != -1) {
			session.frame.display.reset(this.session.positions[this.index]);
		}
		session.frame.messageLabel.setText("");
		session.frame.visualMatchButton.setEnabled(false);
		session.frame.audioMatchButton.setEnabled(false);
		session.frame.trainingRunning = false;
		session.frame.visualPressed = false;
		session.frame.audioPressed = false;
		session.frame.trainingStarted = false;
		session.frame.stopRequested = false;
		session.frame.setControlsEnabled(true);
	}

}
