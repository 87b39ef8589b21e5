/*
 * Sets the Y axis to 30-100% with ticks every 10 and stores these values in TrainingChart's shared
 * fields, so reset and restoreAxis later reapply this range.
 */
package wm.nback.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Zoom30Listener implements ActionListener {
  
  @Override
  public final void actionPerformed(ActionEvent ae) {
    TrainingChart.lowerBound = 30;
    TrainingChart.upperBound = 100;
    TrainingChart.tickUnit = TrainingChart.tickUnit10;
    TrainingChart.rangeAxis.setLowerBound(TrainingChart.lowerBound);
    TrainingChart.rangeAxis.setUpperBound(TrainingChart.upperBound);
    TrainingChart.rangeAxis.setTickUnit(TrainingChart.tickUnit);
  }
}
