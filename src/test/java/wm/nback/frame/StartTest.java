/*
 * Tests the start-up of the N-back window: main writes the default config files and shows the
 * window with their values, and the visual type and count decide how many stimulus cells show. A
 * tray listener restores a hidden window on a left click only. Start-up also brings older score
 * and config files up to date, while ConfigInitializer.init only appends keys that are wholly
 * absent. Each test reads and drives the frame's Swing components through the base class's
 * event-thread helpers.
 */
package wm.nback.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

import wm.nback.chart.TrainingChart;
import wm.nback.config.ConfigInitializer;

public class StartTest extends FrameTestBase {

  /** J1: main writes the default files, reads them and shows the window with them. */
  @Test
  public void startWritesDefaultsAndShowsThem() throws Exception {
    // Both statics are cleared so that the wait below can only succeed on the window and chart
    // built by this main call, not on ones left by an earlier test.
    NBackFrame.instance = null;
    TrainingChart.panel = null;
    NBackFrame.main(new String[0]);
    waitFor("main window", () -> NBackFrame.instance != null && NBackFrame.instance.isShowing());
    awaitChart();
    final NBackFrame f = NBackFrame.instance;
    final Properties cond = load("conf/defaultCondition.ini");
    assertEquals("1", cond.getProperty("nSpinnerModelValue"));
    assertEquals("2.5", cond.getProperty("intSpinnerModelValue"));
    assertEquals("ねずみ", f.randomWords[0]);
    assertEquals(16, f.randomColors.length);
    // The spinner model holds a left-padded string, so the default n of 1 reads as eight spaces
    // then "1".
    assertEquals("        1", get(() -> f.nSpinnerModel.getValue()));
    assertTrue(get(() -> f.problemCountButtons[0].isSelected() && f.visualTypeButtons[0].isSelected()
        && f.auditoryTypeButtons[0].isSelected()));
    // The default visual type 位置 with the default count shows a grid of 9 cells.
    assertEquals(9, (int) get(() -> shownCells(f)));
    // No score file exists yet, so today's record is all zeros.
    assertEquals("時間 = 0分0秒 ： 問題数 = 0", get(() -> f.todayLabel.getText()));
  }

  /** J2: 位置 shows the grid with the visual count; the other types show the single cell. */
  @Test
  public void visualTypeAndCountPickTheCard() throws Exception {
    final NBackFrame f = newFrame();
    // The value must match the spinner's padded format to be accepted as a count.
    onEdt(() -> f.visualCountModel.setValue("        4"));
    assertEquals(4, (int) get(() -> shownCells(f)));
    // Switching away from 位置 shows one cell, and a later count change does not alter that. The
    // count of 16 set meanwhile takes effect once 位置 is chosen again.
    onEdt(() -> f.visualTypeButtons[1].doClick());
    assertEquals(1, (int) get(() -> shownCells(f)));
    onEdt(() -> f.visualCountModel.setValue("        16"));
    assertEquals(1, (int) get(() -> shownCells(f)));
    onEdt(() -> f.visualTypeButtons[0].doClick());
    assertEquals(16, (int) get(() -> shownCells(f)));
  }

  /** J16: a left click on the tray icon shows the window again; another button does not. */
  @Test
  public void trayClickRestoresTheWindow() throws Exception {
    final NBackFrame f = newFrame();
    final RestoreWindowListener listener = new RestoreWindowListener(f);
    onEdt(() -> f.setVisible(false));
    // A right-button press must leave the window hidden.
    onEdt(() -> listener.mousePressed(click(f, MouseEvent.BUTTON3)));
    assertFalse(get(f::isVisible));
    onEdt(() -> listener.mousePressed(click(f, MouseEvent.BUTTON1)));
    assertTrue(get(f::isVisible));
    // Restoring also brings the window back from any iconified state.
    assertEquals(Frame.NORMAL, (int) get(f::getExtendedState));
  }

  /**
   * Builds a synthetic press at (0,0) with no modifiers and a click count of 1; only the button
   * differs between calls.
   */
  private static MouseEvent click(Frame f, int button) {
    return new MouseEvent(f, MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, 1, false, button);
  }

  /** J17: older files are brought up to date at start. */
  @Test
  public void startUpgradesOlderFiles() throws Exception {
    // This ten-field score line has no average, so the upgrade inserts (80+60)/2 = 70 after the
    // two rates as the seventh field.
    write("conf/score.dat", "2026/12/01 10:00:00,10,8,6,80,60,1,位置[9],一音[3],2.5");
    write("conf/nback.properties", "randomWord=a,b", "wordFontSize=60px");
    write("conf/defaultCondition.ini", "nSpinnerModelValue=2", "mondaisuuSelectedIndex=0",
        "intSpinnerModelValue=2.5", "sikakuSelectedIndex=0", "sikakuSpinnerModelValue=9",
        "chokakuSpinnerModelValue=3");
    final NBackFrame f = newFrame();
    // The upgrade is treated as finished once the first line has 11 fields.
    waitFor("average column", () -> read("conf/score.dat").get(0).split(",").length == 11);
    assertEquals("2026/12/01 10:00:00,10,8,6,80,60,70,1,位置[9],一音[3],2.5", read("conf/score.dat").get(0));
    final List<String> props = read("conf/nback.properties");
    assertTrue(props.contains("randomChar=あ,い,う,え,お,か,き,く,け,こ,さ,し,す,せ,そ,た"));
    assertTrue(props.contains("charFontSize=220px"));
    assertEquals("あ", f.randomChars[0]);
    assertTrue(read("conf/defaultCondition.ini").contains("chokakuSelectedIndex=0"));
    assertEquals("        2", get(() -> f.nSpinnerModel.getValue()));
    assertTrue(get(() -> f.auditoryTypeButtons[0].isSelected()));
  }

  /** init creates no file, and appends only a key that is wholly missing. */
  @Test
  public void initAppendsOnlyWhatIsMissing() throws Exception {
    // Neither file exists, so init must leave them uncreated.
    ConfigInitializer.init();
    assertFalse(new File("conf/nback.properties").exists());
    assertFalse(new File("conf/defaultCondition.ini").exists());
    write("conf/nback.properties", "randomChar=x,y");
    // A key that is present with an empty value counts as present and is not appended again.
    write("conf/defaultCondition.ini", "chokakuSelectedIndex=");
    ConfigInitializer.init();
    assertEquals(Arrays.asList("randomChar=x,y"), read("conf/nback.properties"));
    assertEquals(Arrays.asList("chokakuSelectedIndex="), read("conf/defaultCondition.ini"));
  }
}
