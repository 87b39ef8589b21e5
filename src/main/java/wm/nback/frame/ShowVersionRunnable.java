/*
 * Shows the message in a single-button version dialog with the application icon and stores the
 * returned option in aboutPanelBuilt.
 */
package wm.nback.frame;

import javax.swing.JOptionPane;

final class ShowVersionRunnable implements Runnable {

	private String message;
	
	private NBackFrame frame;
	
	ShowVersionRunnable(NBackFrame frame, String message) {
		this.frame = frame;
		this.message = message;
	}
	
	@Override
	public final void run() {
		this.frame.aboutPanelBuilt = JOptionPane.showConfirmDialog(null, this.message,
				"バージョン情報", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, NBackFrame.appIcon);
	}

}
