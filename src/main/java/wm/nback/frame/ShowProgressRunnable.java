package wm.nback.frame;

final class ShowProgressRunnable implements Runnable {

	private int index;
	
	private TrainingSession session;
	
	ShowProgressRunnable(TrainingSession session, int index) {
		this.session = session;
		this.index = index;
	}
	
	@Override
	public final void run() {
		// Shows session.progressText for the index given at construction.
		session.frame.messageLabel.setText(session.progressText(this.index));
	}

}
