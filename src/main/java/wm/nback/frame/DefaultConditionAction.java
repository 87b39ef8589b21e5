/*
 * Saves the frame's current training conditions to ./conf/defaultCondition.ini, a path resolved
 * against the working directory, whenever the action fires.
 */
package wm.nback.frame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DefaultConditionAction extends AbstractAction {

	private NBackFrame frame;
	
	DefaultConditionAction(NBackFrame nBackFrame) {
		super();
		this.frame = nBackFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		NBackFrame.saveCurrentConditions(this.frame, "./conf/defaultCondition.ini");
	}

}
