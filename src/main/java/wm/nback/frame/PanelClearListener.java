/*
 * Mouse presses on the blank panel queue ClearSelectionRunnable, which reads this listener's panel
 * and frame fields to refocus the panel and clear the score table selection.
 */
package wm.nback.frame;

import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * 余白パネル用マウスリスナ。<br>
 * 表を選択解除する。
 *
 */
final class PanelClearListener extends MouseAdapter {

	/**
	 * 余白パネル。
	 * 
	 */
	final JPanel panel;

	/**
	 * 親ウィンドウ。
	 * 
	 */
	final NBackFrame frame;

	/**
	 * コントロールを保持する。
	 * 
	 * @param nBackFrame
	 *            　親フレーム
	 * @param pPanel
	 *            　余白パネル
	 */
	PanelClearListener(NBackFrame nBackFrame, JPanel pPanel) {
		super();
		this.frame = nBackFrame;
		// Both fields stay package-visible because ClearSelectionRunnable reads them directly.
		this.panel = pPanel;
	}

	/**
	 * マウスハンドラ。<br>
	 * イベントキューに処理を依頼。
	 * 
	 */
	@Override
	public final void mousePressed(MouseEvent e) {
		// EDT処理を依頼
		EventQueue.invokeLater(new ClearSelectionRunnable(this));
	}

}
