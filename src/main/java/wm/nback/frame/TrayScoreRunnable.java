package wm.nback.frame;

final class TrayScoreRunnable implements Runnable {

	private TrayScoreListener listener;
	
	TrayScoreRunnable(TrayScoreListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Only forwards to showScoreTable; the same body as ScoreMenuRunnable.
		NBackFrame.showScoreTable(listener.frame);
	}

}
