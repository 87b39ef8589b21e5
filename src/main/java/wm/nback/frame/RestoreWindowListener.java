/*
 * Restores the shared NBackFrame.instance window on a left-button press only, making it visible
 * and setting its state back to normal.
 */
package wm.nback.frame;

import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * マウスイベントリスナ。<br>
 * ウィンドウを元の状態に戻す。
 *
 */
final class RestoreWindowListener extends MouseAdapter {

	/**
	 * イベントリスナ。処理なし。
	 * 
	 */
	RestoreWindowListener(NBackFrame frame) {
	}

	/**
	 * マウスリスナイベントハンドラ。<br>
	 * 左ボタンでウィンドウを元に戻す。
	 * 
	 */
	@Override
	public final void mousePressed(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1) {
			// ウィンドウを元に戻す
			NBackFrame.instance.setVisible(true);
			// NORMAL clears an iconified or maximized state.
			NBackFrame.instance.setExtendedState(Frame.NORMAL);
		}
	}

}
