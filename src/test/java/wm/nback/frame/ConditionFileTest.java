/*
 * Tests that training conditions move between the frame's controls and .ini property files. Each
 * test builds a frame, clicks a menu item through later, and answers the modal dialog that the
 * item opens. It then checks either the written file through load or the controls after a file has
 * been applied. Saving the default writes conf/defaultCondition.ini, which a newly built frame
 * reads back. Save As and Open go through a JFileChooser that choose drives.
 */
package wm.nback.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.Test;

import wm.nback.filter.ConfFileFilter;

public class ConditionFileTest extends FrameTestBase {

  /** J6: the shown conditions are saved as the default, indices for radios, and the next start shows them. */
  @Test
  public void savedDefaultIsShownAtNextStart() throws Exception {
    final NBackFrame f = newFrame();
    onEdt(() -> {
      // Spinner values carry leading spaces as the models hold them, and the file stores them
      // trimmed, as the expected "3" below shows.
      f.nSpinnerModel.setValue("        3");
      // Radio groups are stored by index: button 4 becomes mondaisuuSelectedIndex=4, and after the
      // reload its text reads 300.
      f.problemCountButtons[4].doClick();
      f.intervalModel.setValue("        1.5");
      f.visualTypeButtons[5].doClick();
      f.visualCountModel.setValue("        12");
      f.auditoryTypeButtons[1].doClick();
      f.auditoryCountModel.setValue("        5");
    });
    // The click goes through later because it opens a modal dialog, and onEdt would block until
    // that dialog closed.
    later(menuItem(f, "条件を保存(S)")::doClick);
    answer(awaitDialog("トレにーング条件の保存"), JOptionPane.OK_OPTION);
    final Properties p = load("conf/defaultCondition.ini");
    // The expected values follow the property order below: n, problem-count index, interval,
    // visual index, auditory index, visual count, auditory count.
    assertEquals(Arrays.asList("3", "4", "1.5", "5", "1", "12", "5"),
        Arrays.asList(p.getProperty("nSpinnerModelValue"), p.getProperty("mondaisuuSelectedIndex"),
            p.getProperty("intSpinnerModelValue"), p.getProperty("sikakuSelectedIndex"),
            p.getProperty("chokakuSelectedIndex"), p.getProperty("sikakuSpinnerModelValue"),
            p.getProperty("chokakuSpinnerModelValue")));
    // A second frame built over the same conf/ must show the saved values, so the default is read
    // when a frame is built.
    final NBackFrame next = newFrame();
    assertEquals("        3", get(() -> next.nSpinnerModel.getValue()));
    assertEquals("300", get(() -> next.problemCountButtons[4].isSelected() ? next.problemCountButtons[4].getText() : ""));
    assertEquals("        1.5", get(() -> next.intervalModel.getValue()));
    assertTrue(get(() -> next.visualTypeButtons[5].isSelected() && next.auditoryTypeButtons[1].isSelected()));
    assertEquals("        12", get(() -> next.visualCountModel.getValue()));
    assertEquals("        5", get(() -> next.auditoryCountModel.getValue()));
    // shownCells counts the cells of the visible stimulus card, and these conditions are expected
    // to show one.
    assertEquals(1, (int) get(() -> shownCells(next)));
  }

  /** J7: a name without .ini gets it appended, and the file is written without a message. */
  @Test
  public void saveUnderNameAppendsIni() throws Exception {
    final NBackFrame f = newFrame();
    onEdt(() -> f.nSpinnerModel.setValue("        5"));
    later(menuItem(f, "名前を付けて保存(A)")::doClick);
    // choose makes the path absolute before approving it, so the name resolves against the working
    // folder, not the chooser's current directory.
    choose(awaitDialog("名前を付けて保存"), "conf/mine");
    // Saving finishes after the chooser closes, so the file is polled. load throws while the file
    // is absent, and waitFor treats that as not yet true.
    waitFor("conf/mine.ini", () -> "5".equals(load("conf/mine.ini").getProperty("nSpinnerModelValue")));
    // Only the name with .ini is written; nothing is written under the bare name.
    assertFalse(new File("conf/mine").exists());
  }

  /** .ini in any case is kept as it is, and the chooser's filter shows only such files. */
  @Test
  public void iniSuffixInAnyCaseIsKept() throws Exception {
    final NBackFrame f = newFrame();
    later(menuItem(f, "名前を付けて保存(A)")::doClick);
    choose(awaitDialog("名前を付けて保存"), "conf/Upper.INI");
    waitFor("conf/Upper.INI", () -> load("conf/Upper.INI").getProperty("chokakuSpinnerModelValue") != null);
    // An upper-case suffix counts as .ini, so no second suffix is added.
    assertFalse(new File("conf/Upper.INI.ini").exists());
    final ConfFileFilter filter = new ConfFileFilter();
    // Directories pass the filter so the chooser can move between folders. A bare ".ini", a name
    // ending in a dot, and other suffixes are rejected.
    assertTrue(filter.accept(new File("conf")));
    assertTrue(filter.accept(new File("Cond.INI")));
    assertFalse(filter.accept(new File(".ini")));
    assertFalse(filter.accept(new File("cond.")));
    assertFalse(filter.accept(new File("cond.txt")));
  }

  /** J8: the chosen file's conditions are put on the controls. */
  @Test
  public void openAppliesTheChosenFile() throws Exception {
    // Seven properties, named as the save test expects, each mapped to one control checked below.
    write("conf/other.ini", "nSpinnerModelValue=4", "mondaisuuSelectedIndex=2", "intSpinnerModelValue=3.0",
        "sikakuSelectedIndex=1", "chokakuSelectedIndex=1", "sikakuSpinnerModelValue=6",
        "chokakuSpinnerModelValue=2");
    final NBackFrame f = newFrame();
    later(menuItem(f, "開く(O)")::doClick);
    final JDialog dialog = awaitDialog("条件ファイルの選択");
    final JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
    // The open chooser must offer ConfFileFilter among its filters.
    assertTrue(Arrays.stream(chooser.getChoosableFileFilters()).anyMatch(ff -> ff instanceof ConfFileFilter));
    choose(dialog, "conf/other.ini");
    // Applying the file happens after the chooser closes, so the n spinner is polled until it
    // shows the padded value.
    waitFor("n = 4", () -> "        4".equals(f.nSpinnerModel.getValue()));
    assertTrue(get(() -> f.problemCountButtons[2].isSelected() && f.visualTypeButtons[1].isSelected()
        && f.auditoryTypeButtons[1].isSelected()));
    // The interval keeps "3.0" as written, padded like the other spinner values.
    assertEquals("        3.0", get(() -> f.intervalModel.getValue()));
    assertEquals("        6", get(() -> f.visualCountModel.getValue()));
    assertEquals("        2", get(() -> f.auditoryCountModel.getValue()));
    assertEquals(1, (int) get(() -> shownCells(f)));
  }
}
