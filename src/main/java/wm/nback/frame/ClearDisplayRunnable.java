/*
 * Clears the session frame's status message, disables both match buttons and marks training as no
 * longer running.
 */
package wm.nback.frame;

final class ClearDisplayRunnable implements Runnable {

	private TrainingSession session;
	
	ClearDisplayRunnable(TrainingSession session) {
		this.session = session;
	}
	
	@Override
	public final void run() {
		session.frame.messageLabel.setText("");
		session.frame.visualMatchButton.setEnabled(false);
		session.frame.audioMatchButton.setEnabled(false);
		session.frame.trainingRunning = false;
	}

}
