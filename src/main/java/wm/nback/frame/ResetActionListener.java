package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener implements ActionListener {

	private NBackFrame frame;
	
	ResetActionListener(NBackFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Same effect as TrayAboutListener: shows the version dialog.
		NBackFrame.showAbout(this.frame);
	}

}
