package wm.nback.frame;

final class RefreshFrameRunnable implements Runnable {

	private ShowAnswerListener listener;
	
	RefreshFrameRunnable(ShowAnswerListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Only forwards to showStatistic; the same body as SecondRunnable.
		listener.frame.showStatistic();
	}

}
