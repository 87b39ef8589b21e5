/*
 * Shows a single-button dialog reporting that the copy to the clipboard is done.
 */
package wm.nback.frame;

import javax.swing.JOptionPane;

final class CopyDoneRunnable implements Runnable {

	CopyDoneRunnable(NBackFrame frame) {
	}

	@Override
	public final void run() {
		JOptionPane.showConfirmDialog(null, "クリップボードにコピーしました。", "処理完了", JOptionPane.DEFAULT_OPTION);
	}

}
