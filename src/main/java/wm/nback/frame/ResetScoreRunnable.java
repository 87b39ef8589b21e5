package wm.nback.frame;

final class ResetScoreRunnable implements Runnable {

	private ShowTrainingListener listener;
	
	ResetScoreRunnable(ShowTrainingListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Runs showHelp on the frame through the listener's frame field.
		NBackFrame.showHelp(listener.frame);
	}

}
