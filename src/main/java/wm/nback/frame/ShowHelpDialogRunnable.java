/*
 * Shows the given panel in a modal help dialog with one close button, stores the returned option
 * (0 for the button, -1 when closed) in helpPanelBuilt, then refocuses the focus label.
 */
package wm.nback.frame;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

final class ShowHelpDialogRunnable implements Runnable {

	private JPanel panel;
	
	private NBackFrame frame;
	
	ShowHelpDialogRunnable(NBackFrame frame, JPanel panel) {
		this.frame = frame;
		this.panel = panel;
	}
	
	@Override
	public final void run() {
		Object[] option = {"　　閉じる　　"};

		this.frame.helpPanelBuilt = JOptionPane.showOptionDialog(null,
				panel, "ヘルプ", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, option, option[0]);
		this.frame.focusLabel.requestFocusInWindow();
	}

}
