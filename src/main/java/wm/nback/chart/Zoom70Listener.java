/*
 * Sets the Y axis to 70-100% with ticks every 5; over the 30-point span that gives six intervals
 * instead of three. The values are also stored for reset and restoreAxis.
 */
package wm.nback.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Zoom70Listener implements ActionListener {
  
  @Override
  public final void actionPerformed(ActionEvent ae) {
    TrainingChart.lowerBound = 70;
    TrainingChart.upperBound = 100;
    TrainingChart.tickUnit = TrainingChart.tickUnit5;
    TrainingChart.rangeAxis.setLowerBound(TrainingChart.lowerBound);
    TrainingChart.rangeAxis.setUpperBound(TrainingChart.upperBound);
    TrainingChart.rangeAxis.setTickUnit(TrainingChart.tickUnit);
  }
}
