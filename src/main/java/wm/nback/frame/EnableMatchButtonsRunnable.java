/*
 * Enables both match buttons and sets trainingRunning, the reverse of what ClearDisplayRunnable
 * does.
 */
package wm.nback.frame;

final class EnableMatchButtonsRunnable implements Runnable {

	private TrainingSession session;
	
	EnableMatchButtonsRunnable(TrainingSession session) {
		this.session = session;
	}
	
	@Override
	public final void run() {
		session.frame.visualMatchButton.setEnabled(true);
		session.frame.audioMatchButton.setEnabled(true);
		session.frame.trainingRunning = true;
	}

}
