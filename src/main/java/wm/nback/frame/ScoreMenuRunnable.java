package wm.nback.frame;

final class ScoreMenuRunnable implements Runnable {

	private ScoreMenuListener listener;
	
	ScoreMenuRunnable(ScoreMenuListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Same body as TrayScoreRunnable; only the holding listener differs.
		NBackFrame.showScoreTable(listener.frame);
	}

}
