package wm.nback.frame;

final class SecondRunnable implements Runnable {

	private SecondActionListener listener;
	
	SecondRunnable(SecondActionListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Same body as TrayScoreRunnable; only the holding listener differs.
		NBackFrame.showScoreTable(listener.frame);
	}

}
