/*
 * Sets the Y axis to 50-100% with ticks every 10, the startup values, and stores them in
 * TrainingChart's shared fields for reset and restoreAxis.
 */
package wm.nback.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Zoom50Listener implements ActionListener {
  
  @Override
  public final void actionPerformed(ActionEvent ae) {
    TrainingChart.lowerBound = 50;
    TrainingChart.upperBound = 100;
    TrainingChart.tickUnit = TrainingChart.tickUnit10;
    TrainingChart.rangeAxis.setLowerBound(TrainingChart.lowerBound);
    TrainingChart.rangeAxis.setUpperBound(TrainingChart.upperBound);
    TrainingChart.rangeAxis.setTickUnit(TrainingChart.tickUnit);
  }
}
