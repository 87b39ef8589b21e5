/*
 * Queues a SoundMixerLauncher on the event thread whenever the action fires, letting it read this
 * listener's frame.
 */
package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VolumeButtonListener implements ActionListener {

	final NBackFrame frame;
	
	VolumeButtonListener(NBackFrame nBackFrame) {
		this.frame = nBackFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		EventQueue.invokeLater(new SoundMixerLauncher(this));
	}

}
