package wm.nback.frame;

final class HelpSiteRunnable implements Runnable {

	HelpSiteRunnable(HelpSiteListener listener) {
	}

	@Override
	public final void run() {
		// Same as TraySiteRunnable; openWebsite is static.
		NBackFrame.openWebsite();
	}

}
