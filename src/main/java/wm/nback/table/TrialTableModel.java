/*
 * Table model for TrialTable that reports a fixed class for each column and keeps every cell
 * read-only.
 */
package wm.nback.table;

import javax.swing.table.DefaultTableModel;

final class TrialTableModel extends DefaultTableModel {

  TrialTableModel(final TrialTable owner,
      final String[] columnNames, final int rows) {
    super(columnNames, 0);
  }

  /**
   * Reports Integer for columns 1 to 7 and 10 and String for 0, 8 and 9; any other index falls
   * back to the superclass.
   */
  @Override
  public final Class getColumnClass(final int column) {
    switch (column) {
      case 0 :  return String.class;
      case 1 :  return Integer.class;
      case 2 :  return Integer.class;
      case 3 :  return Integer.class;
      case 4 :  return Integer.class;
      case 5 :  return Integer.class;
      case 6 :  return Integer.class;
      case 7 :  return Integer.class;
      case 8 :  return String.class;
      case 9 :  return String.class;
      case 10 : return Integer.class;
      default : return super.getColumnClass(column);
    }
  }

  /**
   * Returning false for every cell blocks editing of loaded rows from the table.
   */
  @Override
  public final boolean isCellEditable(final int row, final int column) {
    return false;
  }

}
