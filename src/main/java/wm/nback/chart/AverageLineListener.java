/*
 * Clears the shared showViewLine flag and reapplies visibility, so only series 2, the average
 * line, is drawn.
 */
package wm.nback.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AverageLineListener implements ActionListener {
  
  @Override
  public final void actionPerformed(ActionEvent ae) {
    TrainingChart.showViewLine = false;
    TrainingChart.updateSeriesVisibility();
  }
}
