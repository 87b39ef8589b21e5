/*
 * Blocks on frame.lock until frame.fileChooser is non-null, then queues SaveConfigTask on the
 * event thread.
 */
package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SaveAsAction extends AbstractAction {

	final NBackFrame frame;
	
	SaveAsAction(NBackFrame nBackFrame) {
		this.frame = nBackFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// FileChooserの準備完了まで待機する
		synchronized (this.frame.lock) {
			while (this.frame.fileChooser == null) {
				try {
					// The loop rechecks the field after every wakeup; an interrupt is printed and
					// the wait simply resumes.
					this.frame.lock.wait();
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
		}
		
		// EDT処理を依頼
		EventQueue.invokeLater(new SaveConfigTask(this));
	}

}
