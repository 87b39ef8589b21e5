/*
 * Tests the score table dialog and its chart against a fixed five-row score.dat written before
 * each frame is built. Each row holds the date, the problem count, two counts with their percents
 * (8 of 10 gives 80), the average percent, n, the two stimulus types and the interval. The dialog
 * tests open it with later, act on the table on the event thread, and check the clipboard, the
 * file and the labels. The last two tests call TrialTable and NBackFrame static helpers directly.
 */
package wm.nback.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryMarker;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.ui.Layer;
import org.junit.Test;

import wm.nback.chart.TrainingChart;
import wm.nback.table.TrialTable;

public class ScoreTableTest extends FrameTestBase {

  // 古い順。A の設定は 1, 3, 5 行目、2 行目は n が、4 行目は聴覚が違う
  private static final String[] ROWS = {
      "2026/12/01 10:00:00,10,8,7,80,70,75,2,位置[9],一音[3],2.5",
      "2026/12/02 10:00:00,10,9,9,90,90,90,3,位置[9],一音[3],2.5",
      "2026/12/03 10:00:00,10,6,8,60,80,70,2,位置[9],一音[3],2.5",
      "2026/12/04 10:00:00,10,7,7,70,70,70,2,位置[9],数音[3],2.5",
      "2026/12/05 10:00:00,10,9,8,90,80,85,2,位置[9],一音[3],2.5" };

  /**
   * Relative to the test working folder, which emptyConf clears before each test.
   */
  private static final String SCORE = "conf/score.dat";

  /** J9: rows newest first, sorting, selection, copy and delete. */
  @Test
  public void scoreTableListsCopiesAndDeletes() throws Exception {
    write(SCORE, ROWS);
    final NBackFrame f = newFrame();
    // The score button is found by its tooltip.
    later(find(f.getContentPane(), JButton.class,
        b -> b.getToolTipText() != null && b.getToolTipText().contains("成績表"))::doClick);
    final JDialog dialog = awaitDialog("トレーニング成績表");
    // Rows are shown newest first, so row 0 is the file's last line, ROWS[4].
    assertEquals(5, (int) get(() -> f.scoreTable.getRowCount()));
    assertEquals("2026/12/05 10:00:00", get(() -> f.scoreTable.getValueAt(0, 0)));
    // The label holds HTML with the row count in bold.
    assertTrue(get(() -> f.totalCountLabel.getText()).contains("<b>5</b>"));
    // The first toggle on column 0 sorts ascending, putting the oldest row first, and the reset
    // button brings back the newest-first order.
    onEdt(() -> f.scoreTable.getRowSorter().toggleSortOrder(0));
    assertEquals("2026/12/01 10:00:00", get(() -> f.scoreTable.getValueAt(0, 0)));
    onEdt(button(dialog, "ソート状態を解除")::doClick);
    assertEquals("2026/12/05 10:00:00", get(() -> f.scoreTable.getValueAt(0, 0)));
    onEdt(button(dialog, "全て選択")::doClick);
    assertEquals(5, (int) get(() -> f.scoreTable.getSelectedRowCount()));
    onEdt(button(dialog, "選択解除")::doClick);
    assertEquals(0, (int) get(() -> f.scoreTable.getSelectedRowCount()));

    onEdt(() -> f.scoreTable.setRowSelectionInterval(0, 0));
    later(button(dialog, "クリップボードにコピー")::doClick);
    answer(awaitDialog("処理完了"), JOptionPane.OK_OPTION);
    // Copy turns commas into tabs and ends each row with a newline; the selected row 0 is ROWS[4].
    assertEquals(ROWS[4].replace(',', '\t') + "\n",
        Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

    // The popup menu is taken from the component two parents above the table.
    final JPopupMenu menu = ((JComponent) f.scoreTable.getParent().getParent()).getComponentPopupMenu();
    final JMenuItem delete = (JMenuItem) menu.getComponent(2);
    onEdt(() -> {
      f.scoreTable.clearSelection();
      menu.show(f.scoreTable, 5, 5);
    });
    // With no row selected, items 0 and 2 of the shown menu are both disabled.
    assertFalse(get(() -> delete.isEnabled() || ((JMenuItem) menu.getComponent(0)).isEnabled()));
    onEdt(() -> {
      menu.setVisible(false);
      f.scoreTable.setRowSelectionInterval(0, 0);
      menu.show(f.scoreTable, 5, 5);
    });
    // After a row is selected and the menu shown again, the delete item is enabled.
    assertTrue(get(delete::isEnabled));
    later(delete::doClick);
    // Deletion asks for confirmation. YES removes ROWS[4] and rewrites the file, which is polled
    // until it has four lines.
    answer(awaitDialog("選択行の削除"), JOptionPane.YES_OPTION);
    waitFor("score.dat rewritten", () -> read(SCORE).size() == 4);
    // The remaining lines keep their file order, oldest first.
    assertEquals(Arrays.asList(ROWS).subList(0, 4), read(SCORE));
    assertTrue(get(() -> f.totalCountLabel.getText()).contains("<b>4</b>"));

    final JComponent scorePanel = (JComponent) f.scoreTable.getParent().getParent().getParent();
    onEdt(() -> {
      f.scoreTable.setRowSelectionInterval(0, 1);
      // A plain left press on the panel that holds the table clears the selection after the event
      // is handled, hence waitFor.
      scorePanel.dispatchEvent(new MouseEvent(scorePanel, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false,
          MouseEvent.BUTTON1));
    });
    waitFor("selection cleared", () -> f.scoreTable.getSelectedRowCount() == 0);
    answer(dialog, "");
  }

  /** J10: one selected row charts every row with its settings, oldest first, and the chart menu works. */
  @Test
  public void selectedRowChartsRowsWithTheSameSettings() throws Exception {
    write(SCORE, ROWS);
    final NBackFrame f = newFrame();
    later(menuItem(f, "トレーニング成績表")::doClick);
    final JDialog dialog = awaitDialog("トレーニング成績表");
    // Selecting view row 2, ROWS[2], drives the chart. Only rows with that row's settings are
    // plotted, ROWS[0], ROWS[2] and ROWS[4], keyed 1 to 3 oldest first.
    onEdt(() -> f.scoreTable.setRowSelectionInterval(2, 2));
    final ChartPanel chartPanel = find(TrainingChart.panel, ChartPanel.class, c -> true);
    final CategoryPlot plot = chartPanel.getChart().getCategoryPlot();
    final CategoryDataset data = plot.getDataset();
    assertEquals(Arrays.asList("1", "2", "3"), data.getColumnKeys());
    // Visual and auditory at key 1 come from ROWS[0] (80 and 70); the average at key 3 comes from
    // ROWS[4] (85).
    assertEquals(Arrays.asList(80, 70, 85), Arrays.asList(data.getValue("視覚", "1").intValue(),
        data.getValue("聴覚", "1").intValue(), data.getValue("平均", "3").intValue()));
    // "2/3" is the selected row's place among the three matching rows; the span runs from the
    // oldest to the newest of them, followed by their shared settings.
    assertEquals("データ=2/3、期間=2026/12/01\u301c2026/12/05、問題数=10、n=2、問題の種類=位置[9]/一音[3]",
        ((TextTitle) chartPanel.getChart().getSubtitle(0)).getText());
    // The current-row marker sits on key 2, the selected row's place.
    assertEquals("2", ((CategoryMarker) markers(plot).iterator().next()).getKey());

    final JPopupMenu menu = chartPanel.getPopupMenu();
    // This item turns the marker off, leaving no foreground markers.
    onEdt(item(menu, "現在行マーカーを表示する")::doClick);
    assertTrue(markers(plot).isEmpty());
    // The average-line item leaves only series 2, the average, visible.
    onEdt(item(menu, "平均線")::doClick);
    assertEquals(Arrays.asList(false, false, true), Arrays.asList(plot.getRenderer().getSeriesVisible(0),
        plot.getRenderer().getSeriesVisible(1), plot.getRenderer().getSeriesVisible(2)));
    // The 70-100% zoom sets lower bound 70 with 5-point ticks; the 0-100% item sets the lower
    // bound back to 0.
    onEdt(item(menu, "ズーム Y軸 = 70-100%")::doClick);
    assertEquals(70.0, plot.getRangeAxis().getLowerBound(), 0.0);
    assertEquals(5.0, ((NumberAxis) plot.getRangeAxis()).getTickUnit().getSize(), 0.0);
    onEdt(item(menu, "ズーム Y軸 = 0-100%")::doClick);
    assertEquals(0.0, plot.getRangeAxis().getLowerBound(), 0.0);
    answer(dialog, "");
  }

  private static Collection<?> markers(CategoryPlot plot) {
    final Collection<?> markers = plot.getDomainMarkers(Layer.FOREGROUND);
    // A null from the plot is treated as no markers.
    return markers == null ? Collections.emptyList() : markers;
  }

  private static JMenuItem item(JPopupMenu menu, String text) {
    // Exact text match, searched depth-first through the popup's children.
    return find(menu, JMenuItem.class, i -> text.equals(i.getText()));
  }

  /** Rows are removed by their place in the sorted view, and all of them at once. */
  @Test
  public void removingRowsOfASortedTable() throws Exception {
    write(SCORE, ROWS);
    final NBackFrame f = newFrame();
    onEdt(() -> {
      // A fresh TrialTable over the same file replaces the frame's table, so sorting starts from
      // the file's rows.
      f.scoreTable = new TrialTable("./conf/score.dat");
      f.scoreTable.setAutoCreateRowSorter(true);
      f.scoreTable.getRowSorter().toggleSortOrder(0);
      // Indices are view rows: sorted ascending by date they are ROWS[0], ROWS[2] and ROWS[3],
      // leaving ROWS[1] and ROWS[4].
      NBackFrame.removeRows(f, new int[] { 0, 2, 3 });
    });
    // Called off the event thread; the file then holds the two remaining rows in date order.
    NBackFrame.saveScoreTable(f);
    assertEquals(Arrays.asList(ROWS[1], ROWS[4]), read(SCORE));
    // Removing both remaining view rows empties the table, so saving writes a file with no lines.
    onEdt(() -> NBackFrame.removeRows(f, new int[] { 0, 1 }));
    NBackFrame.saveScoreTable(f);
    assertTrue(read(SCORE).isEmpty());
  }

  /** Only a file whose first line lacks the average column is upgraded; the average is truncated. */
  @Test
  public void scoreFileUpgradeRules() throws Exception {
    // True only for a file that needs the average column. A missing file, an empty first line, and
    // a row that already has the average all give false.
    assertFalse(TrialTable.isValidDataFile(SCORE));
    write(SCORE, "", "2026/12/01 10:00:00,10,8,6,80,60,1,位置[9],一音[3],2.5");
    assertFalse(TrialTable.isValidDataFile(SCORE));
    write(SCORE, ROWS[0]);
    assertFalse(TrialTable.isValidDataFile(SCORE));
    write(SCORE, "2026/12/01 10:00:00,10,7,8,75,80,2,位置[9],一音[3],2.5");
    assertTrue(TrialTable.isValidDataFile(SCORE));
    // The average of 75 and 80 is 77.5, written as 77 and inserted after the two percents.
    TrialTable.insertAverageColumn(SCORE);
    assertEquals(Arrays.asList("2026/12/01 10:00:00,10,7,8,75,80,77,2,位置[9],一音[3],2.5"), read(SCORE));
  }
}
