/*
 * Drives whole training sessions and checks what they save and show. Pressing Enter runs a session
 * to its end and appends one score line, and Backspace stops a session without saving. Today's
 * record sums only today's lines before the first blank line. The scoring rules are checked by
 * running TrainingSession directly with three trials, n of 1, two cells and one clip. The expected
 * score lines and result text are rebuilt from the hit counts the sessions record.
 */
package wm.nback.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class TrainingTest extends FrameTestBase {

  /** J3: Enter runs a whole session, plays its clips and saves and shows the score. */
  @Test
  public void sessionRunsToItsEndAndSaves() throws Exception {
    final NBackFrame f = newFrame();
    onEdt(() -> {
      // The session uses a 0.5 s interval and the second auditory type, which is saved as 数音, with
      // 5 clips. The default problem count of 10 is kept.
      f.intervalModel.setValue("        0.5");
      f.auditoryTypeButtons[1].doClick();
      f.auditoryCountModel.setValue("        5");
    });
    // Standard error is captured so that a stack trace printed on another thread fails the test.
    // It is restored in finally so that later tests print normally.
    final PrintStream err = System.err;
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setErr(new PrintStream(printed, true));
    try {
      press(f, KeyEvent.VK_ENTER);
      waitFor("countdown", () -> f.messageLabel.getText().contains(">3<"));
      // The type buttons stay disabled while the session runs.
      assertFalse(get(() -> f.visualTypeButtons[0].isEnabled()));
      waitFor("a cyan cell", () -> cyanCells(f) == 1);
      waitFor("match buttons", () -> f.visualMatchButton.isEnabled());
      // Left presses the visual match, which disables only that button for the current trial.
      press(f, KeyEvent.VK_LEFT);
      assertTrue(get(() -> !f.visualMatchButton.isEnabled() && f.audioMatchButton.isEnabled()));
      waitFor("progress", () -> f.messageLabel.getText().contains("10 問中 1 問目"));
      waitFor("a mark", () -> f.messageLabel.getText().contains("○") || f.messageLabel.getText().contains("×"));
      // The session's end is detected by the type button being enabled again.
      waitFor("the end", () -> f.visualTypeButtons[0].isEnabled());
    } finally {
      System.setErr(err);
    }
    // The captured output is the failure message, so any trace shows in the report.
    assertFalse(printed.toString(), printed.toString().contains("Exception"));
    final List<String> lines = read("conf/score.dat");
    assertEquals(1, lines.size());
    final String[] c = lines.get(0).split(",");
    assertTrue(c[0].startsWith(TODAY));
    // The saved fields are the problem count, n, each type with its count, and the interval.
    assertEquals(Arrays.asList("10", "1", "位置[9]", "数音[5]", "0.5"), Arrays.asList(c[1], c[7], c[8], c[9], c[10]));
    // The result reads as total / visual hits(rate%) ： sound hits(rate%) / average%, taken from
    // the saved line.
    assertTrue(get(() -> f.resultLabel.getText()).contains(
        "10 / " + c[2] + "(" + c[4] + "%) ： " + c[3] + "(" + c[5] + "%) / " + c[6] + "%"));
    assertEquals("時間 = 0分10秒 ： 問題数 = 10", get(() -> f.todayLabel.getText()));
    assertFalse(get(() -> f.visualMatchButton.isEnabled()));
  }

  /** J4: Backspace ends the session, clears the stimulus and saves nothing. */
  @Test
  public void stopEndsSessionWithoutSaving() throws Exception {
    final NBackFrame f = newFrame();
    onEdt(() -> f.intervalModel.setValue("        0.5"));
    press(f, KeyEvent.VK_ENTER);
    waitFor("a cyan cell", () -> cyanCells(f) == 1);
    press(f, KeyEvent.VK_BACK_SPACE);
    f.trainingThread.join(5000);
    waitFor("controls enabled", () -> f.visualTypeButtons[0].isEnabled());
    // An empty task on the event thread lets updates queued by the stopping session run before the
    // checks.
    onEdt(() -> { });
    assertEquals(0, (int) get(() -> cyanCells(f)));
    assertEquals("", get(() -> f.messageLabel.getText()));
    assertFalse(get(() -> f.visualMatchButton.isEnabled() || f.audioMatchButton.isEnabled()));
    assertFalse(new File("conf/score.dat").exists());
  }

  /**
   * Counts the cyan cells in stimulusCells[5]; while a position stimulus is shown, the tests
   * expect exactly one.
   */
  private static int cyanCells(NBackFrame f) {
    return (int) Arrays.stream(f.stimulusCells[5]).filter(c -> Color.CYAN.equals(c.getBackground())).count();
  }

  /** J5: today's record counts today's lines before the first blank line. */
  @Test
  public void todaysRecordCountsOnlyToday() throws Exception {
    // Yesterday's date is found by subtracting 86400000 ms, which is 24 hours.
    final String yesterday = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() - 86400000L));
    // Only the two lines dated today before the blank line count: 10 + 30 = 40 problems.
    // Yesterday's 50 and the 100 after the blank are skipped.
    write("conf/score.dat",
        TODAY + " 08:00:00,10,9,8,90,80,85,1,位置[9],一音[3],2.5",
        yesterday + " 08:00:00,50,40,40,80,80,80,1,位置[9],一音[3],2.5",
        TODAY + " 09:00:00,30,20,20,66,66,66,2,単語[9],数音[4],1.0",
        "",
        TODAY + " 10:00:00,100,90,90,90,90,90,1,位置[9],一音[3],2.5");
    final NBackFrame f = newFrame();
    assertEquals("時間 = 1分15秒 ： 問題数 = 40", get(() -> f.todayLabel.getText()));
  }

  /**
   * A trial scores a hit when a press meets a match or no press meets a non-match; each press
   * counts for its own trial only. The rates and their average are truncated.
   */
  @Test
  public void scoringFollowsMatchesAndPresses() throws Exception {
    final NBackFrame f = newFrame();
    // Every sound matches (one clip); the sound is pressed in the first scored trial only.
    final TrainingSession a = session(f);
    // Waits for the scored trials to begin, so that the press lands in the first of them.
    waitFor("first scored trial", () -> f.trainingRunning);
    press(f, KeyEvent.VK_RIGHT);
    assertTrue(get(() -> !f.audioMatchButton.isEnabled() && f.visualMatchButton.isEnabled()));
    a.join(20000);
    // With n = 1, a trial matches when its position equals the previous one. With no press, each
    // change is a non-match scored as a hit.
    assertEquals(changes(a.positions), a.positionHits);
    assertEquals(1, a.soundHits);
    assertScoreLine(f, 0, a.positionHits, 1);
    // The position is pressed in every trial, the sound never.
    final TrainingSession b = session(f);
    // Pressing every 20 ms while the session lives hits every trial many times. Because each press
    // counts for its own trial only, the hits are the 3 - changes matching trials.
    while (b.isAlive()) {
      EventQueue.invokeLater(() -> f.visualMatchButton.getAction().actionPerformed(EVENT));
      Thread.sleep(20);
    }
    assertEquals(3 - changes(b.positions), b.positionHits);
    assertEquals(0, b.soundHits);
    assertScoreLine(f, 1, b.positionHits, 0);
  }

  private static TrainingSession session(NBackFrame f) throws Exception {
    onEdt(() -> { });
    // The settings are set straight on the fields, bypassing the spinners.
    f.n = 1;
    f.problemCount = 3;
    f.intervalMillis = 500;
    f.visualCount = 2;
    f.auditoryCount = 1;
    final TrainingSession s = new TrainingSession(f);
    f.trainingThread = s;
    s.start();
    return s;
  }

  /**
   * Counts the neighbouring pairs that differ, e.g. {0,1,1,0} gives 2.
   */
  private static int changes(int[] positions) {
    int n = 0;
    for (int t = 1; t < positions.length; t++) {
      if (positions[t] != positions[t - 1]) {
        n++;
      }
    }
    return n;
  }

  private static void assertScoreLine(NBackFrame f, int line, int visualHits, int soundHits) throws Exception {
    onEdt(() -> { });
    // The rates use integer division: 2 of 3 hits gives 66 and 1 gives 33, so the average is
    // (66+33)/2 = 49.
    final int p = visualHits * 100 / 3;
    final int s = soundHits * 100 / 3;
    final String scores = visualHits + "," + soundHits + "," + p + "," + s + "," + (p + s) / 2;
    assertTrue(read("conf/score.dat").get(line).endsWith(",3," + scores + ",1,位置[2],一音[1],2.5"));
    assertTrue(get(() -> f.resultLabel.getText()).contains(
        "3 / " + visualHits + "(" + p + "%) ： " + soundHits + "(" + s + "%) / " + (p + s) / 2 + "%"));
  }
}
