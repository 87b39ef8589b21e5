package wm.nback.frame;

final class ShowAboutRunnable implements Runnable {

	ShowAboutRunnable(StartActionListener listener) {
	}

	@Override
	public final void run() {
		// openWebsite is static, so no frame state is consulted.
		NBackFrame.openWebsite();
	}

}
