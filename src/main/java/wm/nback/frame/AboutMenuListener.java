package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutMenuListener implements ActionListener {

	private NBackFrame frame;
	
	AboutMenuListener(NBackFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Same effect as TrayAboutListener: shows the version dialog.
		NBackFrame.showAbout(this.frame);
	}

}
