/*
 * Shows the lines of a comma-separated Windows-31J text file as a read-only Swing table, and
 * drives TrainingChart from the row the user selects. The constructor loads the file into a
 * TrialTableModel with the newest line first, then pins each column's width. Selecting one row
 * gathers every row that has the same values in columns 1, 7, 8 and 9, and passes their scores,
 * the row's position and the date range to the chart. Two static helpers work on the file
 * directly: isValidDataFile checks the field count of the first line, and insertAverageColumn
 * rewrites every line to add a computed column 6.
 */
package wm.nback.table;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.lang.ArrayUtils;

import wm.nback.chart.TrainingChart;

public final class TrialTable extends JTable {

  /**
   * Set by each constructor to the table just built; valueChanged reads all cells through this
   * reference, not through this.
   */
  private static TrialTable current = null;

  /**
   * The length of this array, eleven, sets the model's column count, the bound of the width loop
   * and the count that isValidDataFile compares against.
   */
  private static String[] headers = { new String("<html><br>日付</html>"),
      new String("<html><font size=-2><br>問題数</font></html>"),
      new String("<html><font size=-2 color=#3333ff>視覚<br>正答数</font></html>"),
      new String("<html><font size=-2 color=#ff3333>聴覚<br>正答数</font></html>"),
      new String("<html><font size=-2 color=#3333ff>視覚<br>正答率(%)</font></html>"),
      new String("<html><font size=-2 color=#ff3333>聴覚<br>正答率(%)</font></html>"),
      new String("<html><font size=-2 color=#006000>平均<br>正答率(%)</font></html>"),
      new String("<html><br>n</html>"),
      new String("<html><font color=#3333ff><br>視覚</font></html>"),
      new String("<html><font color=#ff3333><br>聴覚</font></html>"),
      new String("<html><font size=-2>ｲﾝﾀｰ<br>ﾊﾞﾙ(秒)</font></html>")
  };

  /**
   * Pixel width for each column by position, parallel to headers.
   */
  private static int[] columnWidths = { 117, 68, 68, 68, 76, 76, 78, 40, 65, 65, 72 };

  public TrialTable(final String dataFile) {
    super();

    TrialTableModel model = new TrialTableModel(this, headers, 0);
    this.setModel(model);

    loadRows(model, dataFile);

    // Relies on the columns the model created from headers when setModel ran.
    configureColumns();

    current = this;
  }

  /**
   * Creates an empty file if none exists, then reads lines up to the first blank line or the end
   * of the file, so text after a blank line is never loaded. Reversing puts the file's last line
   * in row 0. An empty file leaves the model with no rows, and any failure is printed while rows
   * already added stay.
   */
  private void loadRows(final DefaultTableModel model, final String dataFile) {
    File file = new File(dataFile);
    if (!file.exists()) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    FileInputStream fis = null;
    InputStreamReader isr = null;
    BufferedReader br = null;
    try {
      fis = new FileInputStream(dataFile);
      isr = new InputStreamReader(fis, "Windows-31J");
      br = new BufferedReader(isr);
      List<String> lines = new ArrayList<String>();
      String line = null;
      while ((line = br.readLine()) != null) {
        if (line.trim().equals("")) {
          break;
        }
        lines.add(line);
      }
      if (lines.size() == 0) return;
      // newest entries are shown first
      String[] arrayLines = lines.toArray(new String[0]);
      ArrayUtils.reverse(arrayLines);
      for (int i = 0; i < arrayLines.length; i++) {
        model.addRow(parseRow(arrayLines[i]));
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (fis != null) fis.close();
        if (isr != null) isr.close();
        if (br != null) br.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Splits on commas with no quoting; String.split drops trailing empty fields, so "a,b,," yields
   * only two cells.
   */
  private static Vector parseRow(final String line) {
    String[] cols = line.split(",");
    Vector vector = new Vector();
    for (String col : cols) {
      vector.addElement(col);
    }
    return vector;
  }

  /**
   * Equal minimum and maximum widths plus no resizing fix every column at its columnWidths value,
   * with 2 pixels of margin between columns.
   */
  private void configureColumns() {
    DefaultTableColumnModel columnModel =
      (DefaultTableColumnModel)getColumnModel();
    columnModel.setColumnMargin(2);
    for (int i = 0; i < headers.length; i++) {
      columnModel.getColumn(i).setMinWidth(columnWidths[i]);
      columnModel.getColumn(i).setMaxWidth(columnWidths[i]);
      columnModel.getColumn(i).setResizable(false);
    }
  }

  /**
   * Skips events while the selection is still changing. With exactly one row selected it reloads
   * and labels the chart; with no row or several rows selected it resets the chart.
   */
  @Override
  public final void valueChanged(final ListSelectionEvent event) {
    super.valueChanged(event);
    if (event.getValueIsAdjusting()) {
      return;
    }
    int[] selectedRows = current.getSelectedRows();
    if (selectedRows != null && selectedRows.length == 1) {
      String problems = (String)current.getValueAt(
          selectedRows[0], current.convertColumnIndexToView(1));
      String n = (String)current.getValueAt(
          selectedRows[0], current.convertColumnIndexToView(7));
      String type = (String)current.getValueAt(
          selectedRows[0], current.convertColumnIndexToView(8));
      String modality = (String)current.getValueAt(
          selectedRows[0], current.convertColumnIndexToView(9));
      List<String> visualScores = new ArrayList<String>();
      List<String> auditoryScores = new ArrayList<String>();
      List<String> averageScores = new ArrayList<String>();
      List<String> dates = new ArrayList<String>();
      String key = null;
      // collect all rows with the same settings as the selected one
      for (int i = 0; i < current.getRowCount(); i++) {
        // Rows match only when their cell strings are equal, so "5" and "05" count as different
        // settings.
        int r = current.convertRowIndexToView(i);
        String p = (String)current.getValueAt(
            r, current.convertColumnIndexToView(1));
        String nx = (String)current.getValueAt(
            r, current.convertColumnIndexToView(7));
        String t = (String)current.getValueAt(
            r, current.convertColumnIndexToView(8));
        String m = (String)current.getValueAt(
            r, current.convertColumnIndexToView(9));
        if (problems.equals(p)
            && n.equals(nx) && type.equals(t) && modality.equals(m)) {
          visualScores.add(
              (String)current.getValueAt(r, current.convertColumnIndexToView(4)));
          auditoryScores.add(
              (String)current.getValueAt(r, current.convertColumnIndexToView(5)));
          averageScores.add(
              (String)current.getValueAt(r, current.convertColumnIndexToView(6)));
          dates.add(
              (String)current.getValueAt(r, current.convertColumnIndexToView(0)));
        }
      }

      // The lists follow table order, which after loading is newest first. The selected row always
      // matches itself, so the lists are never empty here.
      TrainingChart.loadScores(visualScores, auditoryScores, averageScores);
      TrainingChart.updateSeriesVisibility();
      TrainingChart.restoreAxis();
      // 1-based position of the selected row, counted from the oldest entry
      for (int i = dates.size() - 1, n2 = 0; 0 <= i; i--) {
        n2++;
        // Example: matched dates [d3, d2, d1], newest first, with d2 selected. At i=2, n2=1 and d1
        // does not match; at i=1, n2=2 and d2 matches, so key is "2". If two matched rows share a
        // date, the older row's position is used.
        String date = (String)current.getValueAt(
            selectedRows[0], current.convertColumnIndexToView(0));
        if (date.equals(dates.get(i))) {
          key = String.valueOf(n2);
          break;
        }
      }
      TrainingChart.setMarker(key);

      StringBuffer buff = new StringBuffer();
      // d0 is the oldest matched date and d1 the newest, each cut to its first 10 characters, so
      // every date needs at least 10 characters.
      String d0 = dates.get(dates.size() - 1).substring(0, 10);
      String d1 = dates.get(0).substring(0, 10);
      buff.append("データ=" + key + "/" + visualScores.size() + "、");
      buff.append("期間=" + d0 + "〜" + d1 + "、");
      buff.append("問題数=" + problems + "、");
      buff.append("n=" + n + "、");
      buff.append("問題の種類=" + type + "/" + modality);
      TrainingChart.setSubtitle(buff.toString());
    } else {
      TrainingChart.reset();
    }
  }

  // true when the first line's column count differs from the header count
  public static boolean isValidDataFile(final String dataFile) {
    // Returns false for a missing file, an empty file, a blank first line, exactly headers.length
    // fields or a read error. Only a non-blank first line with some other field count, such as the
    // 10 fields that insertAverageColumn expects, gives true.
    File file = new File(dataFile);
    if (!file.exists()) {
      return false;
    }
    FileInputStream fis = null;
    InputStreamReader isr = null;
    BufferedReader br = null;
    boolean rtn = false;
    try {
      fis = new FileInputStream(dataFile);
      isr = new InputStreamReader(fis, "Windows-31J");
      br = new BufferedReader(isr);
      String line = null;
      if ((line = br.readLine()) != null) {
        if (line.trim().equals("")) {
          rtn = false;
        } else {
          String[] cols = line.split(",");
          if (cols.length == headers.length) {
            rtn = false;
          } else {
            rtn = true;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (fis != null) fis.close();
        if (isr != null) isr.close();
        if (br != null) br.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return rtn;
  }

  /**
   * Reads the file twice: first to count the lines before the first blank one, then to parse that
   * many lines. It then overwrites the whole file with CRLF-ended lines, so anything after the
   * first blank line is lost. Each line needs at least 10 fields, with integers in fields 4 and 5.
   */
  public static void insertAverageColumn(final String dataFile) {
    FileInputStream fis = null;
    InputStreamReader isr = null;
    BufferedReader br = null;
    FileInputStream fis2 = null;
    InputStreamReader isr2 = null;
    BufferedReader br2 = null;
    BufferedWriter bw = null;
    try {
      fis = new FileInputStream(dataFile);
      isr = new InputStreamReader(fis, "Windows-31J");
      br = new BufferedReader(isr);
      String line = null;
      int count = 0;
      while ((line = br.readLine()) != null) {
        if (line.trim().equals("")) {
          break;
        }
        count++;
      }
      String[][] data = new String[count][];
      fis2 = new FileInputStream(dataFile);
      isr2 = new InputStreamReader(fis2, "Windows-31J");
      br2 = new BufferedReader(isr2);
      for (int i = 0; i < count; i++) {
        data[i] = new String[headers.length];
        line = br2.readLine();
        String[] cols = line.split(",");
        // Integer division truncates: fields 4=80 and 5=65 give 145/2 = 72.
        int av = (Integer.parseInt(cols[4]) + Integer.parseInt(cols[5])) / 2;
        // Fields 0 to 5 stay in place, the average becomes field 6, and old fields 6 to 9 shift to
        // 7 to 10.
        for (int j = 0; j < headers.length; j++) {
          if (j <= 5) {
            data[i][j] = cols[j];
          } else if (j == 6) {
            data[i][j] = String.valueOf(av);
          } else {
            data[i][j] = cols[j - 1];
          }
        }
      }
      StringBuffer buff = new StringBuffer();
      for (int m = 0; m < data.length; m++) {
        for (int n = 0; n < data[m].length; n++) {
          buff.append(data[m][n]);
          if (n + 1 < data[m].length) {
            buff.append(",");
          }
        }
        buff.append("\r\n");
      }
      // Opening with append false empties the file before writing; any failure before this line
      // leaves the file unchanged.
      bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(dataFile, false), "Windows-31J"));
      bw.write(buff.toString());
      bw.flush();


    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (fis != null) fis.close();
        if (isr != null) isr.close();
        if (br != null) br.close();
        if (fis2 != null) fis2.close();
        if (isr2 != null) isr2.close();
        if (br2 != null) br2.close();
        if (bw != null) bw.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

}
