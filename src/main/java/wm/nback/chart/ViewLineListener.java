/*
 * Sets showViewLine and reapplies visibility, so series 0 and 1 are drawn and the average series
 * is hidden.
 */
package wm.nback.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewLineListener implements ActionListener {
  
  @Override
  public final void actionPerformed(ActionEvent ae) {
    TrainingChart.showViewLine = true;
    TrainingChart.updateSeriesVisibility();
  }
}
