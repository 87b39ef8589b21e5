/*
 * Opens the website through NBackFrame.openWebsite; the listener argument is unused.
 */
package wm.nback.frame;

final class TraySiteRunnable implements Runnable {

	TraySiteRunnable(TraySiteListener listener) {
	}

	@Override
	public final void run() {
		NBackFrame.openWebsite();
	}

}
