package wm.nback.frame;

final class ShowAboutDoneRunnable implements Runnable {

	ShowAboutDoneRunnable(SaveActionListener listener) {
	}

	@Override
	public final void run() {
		// Same as ShowAboutRunnable; openWebsite is static.
		NBackFrame.openWebsite();
	}

}
