/*
 * When the first visual-type button is selected, switches the stimulus card layout to the card
 * named by the trimmed spinner value plus "masu", so " 3 " shows card "3masu".
 */
package wm.nback.frame;

import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SpinnerChangeListener implements ChangeListener {

	private NBackFrame frame;

	SpinnerChangeListener(NBackFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void stateChanged(ChangeEvent event) {
		if (this.frame.visualTypeButtons[0].isSelected()) {
			this.frame.stimulusLayout.show(this.frame.stimulusPanel,
					((SpinnerModel)event.getSource()).getValue().toString().trim() + "masu");
		}
	}

}
