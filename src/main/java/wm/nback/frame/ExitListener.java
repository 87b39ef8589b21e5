/*
 * Terminates the JVM with exit status 0 on any action event; the constructor keeps nothing from
 * the frame.
 */
package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ショートカット「終了」用クラス。
 *
 */
final class ExitListener implements ActionListener {

	/**
	 * イベントリスナ。処理なし。
	 * 
	 */
	ExitListener(NBackFrame nBackFrame) {
	}

	/**
	 * イベントハンドラ。<br>
	 * システムを終了させる。
	 * 
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		System.exit(0);
	}

}
