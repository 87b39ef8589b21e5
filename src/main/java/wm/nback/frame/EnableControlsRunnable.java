package wm.nback.frame;

final class EnableControlsRunnable implements Runnable {

	private TrainingSession session;
	
	EnableControlsRunnable(TrainingSession session) {
		this.session = session;
	}
	
	@Override
	public final void run() {
		session.frame.visualMatchButton.setEnabled(true);
		session.frame.audioMatchButton.setEnabled(true);
		// The match buttons and trainingRunning go on together; ClearDisplayRunnable turns both
		// off.
		session.frame.trainingRunning = true;
	}

}
