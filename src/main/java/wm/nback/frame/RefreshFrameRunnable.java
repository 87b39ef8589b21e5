package wm.nback.frame;

final class RefreshFrameRunnable implements Runnable {

	private ShowAnswerListener listener;
	
	RefreshFrameRunnable(ShowAnswerListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Only forwards to showScoreTable; the same body as SecondRunnable.
		NBackFrame.showScoreTable(listener.frame);
	}

}
