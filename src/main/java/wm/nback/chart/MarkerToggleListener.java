/*
 * When the popup checkbox is ticked, builds a gray line marker at the stored markerLabel category
 * and adds it to the plot. When it is unticked, the current marker is removed through clearMarker.
 */
package wm.nback.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jfree.chart.plot.CategoryMarker;

final class MarkerToggleListener implements ActionListener {
  
  @Override
  public final void actionPerformed(ActionEvent ae) {
    if (TrainingChart.markerToggle.isSelected()) {
      TrainingChart.marker =
          new CategoryMarker(TrainingChart.markerLabel);
      TrainingChart.marker.setPaint(TrainingChart.markerColor);
      TrainingChart.marker.setDrawAsLine(true);
      TrainingChart.marker.setStroke(TrainingChart.markerStroke);
      TrainingChart.categoryPlot.addDomainMarker(TrainingChart.marker);
    } else {
      TrainingChart.clearMarker();
    }
  }
}
