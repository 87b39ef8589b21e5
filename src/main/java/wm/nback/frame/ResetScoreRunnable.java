package wm.nback.frame;

final class ResetScoreRunnable implements Runnable {

	private ShowTrainingListener listener;
	
	ResetScoreRunnable(ShowTrainingListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Runs setClear on the frame through the listener's frame field.
		listener.frame.setClear();
	}

}
