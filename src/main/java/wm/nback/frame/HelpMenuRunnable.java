package wm.nback.frame;

final class HelpMenuRunnable implements Runnable {

	private HelpMenuListener listener;
	
	HelpMenuRunnable(HelpMenuListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Same call as TrayHelpRunnable; only the holding listener differs.
		NBackFrame.showHelp(listener.frame);
	}

}
