/*
 * Shared harness for the Swing frame tests. Component calls go through the event thread, either
 * synchronously with onEdt and get, or queued with later when the call opens a modal dialog.
 * Before each test conf/ is emptied, and after each test all windows are disposed. newFrame builds
 * a visible NBackFrame, waits until TrainingChart publishes its panel, and sets
 * NBackFrame.instance. Tests find dialogs by title, components by type and predicate, and menu
 * items by exact text, answer panes and choosers, and poll for late results with waitFor.
 */
package wm.nback.frame;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.Timeout;

import wm.nback.chart.TrainingChart;

/**
 * Shared steps of the frame tests. They run in the folder that the build prepares
 * (target/test-work, with audio/), and each starts from an empty conf/.
 */
abstract class FrameTestBase {

  /**
   * Score and condition files are written and read as lines in this encoding.
   */
  static final Charset SJIS = Charset.forName("Windows-31J");
  static final String TODAY = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
  /**
   * Synthetic event that press hands to key-bound actions; its source is a plain Object.
   */
  static final ActionEvent EVENT = new ActionEvent(new Object(), ActionEvent.ACTION_PERFORMED, "");

  /**
   * Like a supplier but allowed to throw, so checks can read files.
   */
  interface Get<T> {
    T get() throws Exception;
  }

  /**
   * Caps each test at 120 seconds, so a dialog that never appears fails the test instead of
   * hanging it.
   */
  @Rule
  public Timeout timeout = Timeout.seconds(120);

  @Before
  public void emptyConf() {
    // mkdirs comes first because listFiles returns null when the folder does not exist. Only files
    // directly inside conf/ are deleted.
    final File conf = new File("conf");
    conf.mkdirs();
    for (File f : conf.listFiles()) {
      f.delete();
    }
  }

  @After
  public void closeWindows() throws Exception {
    // Runs on the event thread, so dialogs left open by a test do not outlive it into the next
    // test's frame.
    onEdt(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
    });
  }

  /** Builds the frame as startApplication does, and waits for the chart it builds beside it. */
  static NBackFrame newFrame() throws Exception {
    // Cleared first so that awaitChart waits for this frame's chart rather than returning on one
    // left by an earlier test.
    TrainingChart.panel = null;
    final NBackFrame frame = get(() -> {
      final NBackFrame f = new NBackFrame();
      f.setSize(670, 657);
      f.setVisible(true);
      return f;
    });
    awaitChart();
    // Set only after the chart is ready, so code that reaches the frame through the static
    // instance sees this one.
    NBackFrame.instance = frame;
    return frame;
  }

  static void awaitChart() throws InterruptedException {
    // Returns only after another thread has set panel and notified on TrainingChart.lock. The loop
    // re-checks after every wakeup, and the 120-second rule bounds the wait.
    synchronized (TrainingChart.lock) {
      while (TrainingChart.panel == null) {
        TrainingChart.lock.wait();
      }
    }
  }

  static void onEdt(Runnable r) throws Exception {
    // invokeAndWait cannot be called from the event thread itself, and it rethrows an exception
    // from r wrapped in InvocationTargetException.
    EventQueue.invokeAndWait(r);
  }

  static void later(Runnable r) {
    EventQueue.invokeLater(r);
  }

  static <T> T get(Get<T> g) throws Exception {
    // One-element arrays let the lambda hand out the value and any checked exception, which is
    // rethrown on the calling thread.
    final Object[] result = new Object[1];
    final Exception[] error = new Exception[1];
    onEdt(() -> {
      try {
        result[0] = g.get();
      } catch (Exception e) {
        error[0] = e;
      }
    });
    if (error[0] != null) {
      throw error[0];
    }
    // Unchecked cast: a wrong type surfaces only where the caller uses the result.
    @SuppressWarnings("unchecked")
    final T t = (T) result[0];
    return t;
  }

  /** Polls the condition on the event thread; a check that throws counts as not yet true. */
  static void waitFor(String what, Get<Boolean> cond) throws Exception {
    // 30-second deadline, checked only after a failed attempt, so a condition found true just past
    // it still returns.
    final long end = System.currentTimeMillis() + 30000;
    while (true) {
      try {
        if (get(cond)) {
          return;
        }
      } catch (Exception e) {
        // まだ準備中
      }
      if (System.currentTimeMillis() > end) {
        fail("timed out waiting for " + what);
      }
      // 10 ms between polls, and each poll is a full round trip to the event thread.
      Thread.sleep(10);
    }
  }

  static JDialog awaitDialog(String title) throws Exception {
    final JDialog[] dialog = new JDialog[1];
    waitFor("dialog " + title, () -> {
      for (Window w : Window.getWindows()) {
        // Only showing dialogs with the exact title count. If several match, the last one in
        // getWindows order is kept.
        if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
          dialog[0] = (JDialog) w;
        }
      }
      return dialog[0] != null;
    });
    return dialog[0];
  }

  /** Answers an option pane as a click on one of its buttons would. */
  static void answer(JDialog dialog, Object value) throws Exception {
    // The value given becomes the pane's answer; tests pass an empty string only to close the help
    // and score dialogs.
    final JOptionPane pane = find(dialog, JOptionPane.class, p -> true);
    onEdt(() -> pane.setValue(value));
  }

  static void choose(JDialog dialog, String path) throws Exception {
    final JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
    onEdt(() -> {
      // The absolute path makes the tests' relative names resolve against the working folder.
      // approveSelection then acts as the chooser's approve button would.
      chooser.setSelectedFile(new File(path).getAbsoluteFile());
      chooser.approveSelection();
    });
  }

  /**
   * Depth-first in component order; returns the first match, or null when there is none.
   */
  static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
    for (Component c : root.getComponents()) {
      if (type.isInstance(c) && p.test(type.cast(c))) {
        return type.cast(c);
      }
      if (c instanceof Container) {
        final T t = find((Container) c, type, p);
        if (t != null) {
          return t;
        }
      }
    }
    return null;
  }

  static JButton button(Container root, String text) {
    // Matches by substring and skips buttons that have no text.
    return find(root, JButton.class, b -> b.getText() != null && b.getText().contains(text));
  }

  static JMenuItem menuItem(NBackFrame frame, String text) {
    final JMenuBar bar = frame.getJMenuBar();
    // Only the direct items of each top-level menu are searched, not submenus. A miss throws
    // AssertionError so the test fails.
    for (int i = 0; i < bar.getMenuCount(); i++) {
      for (Component c : bar.getMenu(i).getMenuComponents()) {
        if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
          return (JMenuItem) c;
        }
      }
    }
    throw new AssertionError("no menu item " + text);
  }

  /** Runs the action that the frame binds to the key. */
  static void press(NBackFrame frame, int keyCode) throws Exception {
    final JComponent pane = (JComponent) frame.getContentPane();
    // Looks up the unmodified key in the content pane's WHEN_IN_FOCUSED_WINDOW map; if the key has
    // no binding, the call below fails with an exception.
    final Object key = pane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(keyCode, 0));
    onEdt(() -> pane.getActionMap().get(key).actionPerformed(EVENT));
  }

  /** Cell count of the stimulus card on show. */
  static int shownCells(NBackFrame frame) {
    // The first visible child of stimulusPanel is taken as the shown card; the result is 0 when no
    // child is visible.
    for (Component c : frame.stimulusPanel.getComponents()) {
      if (c.isVisible()) {
        return ((Container) c).getComponentCount();
      }
    }
    return 0;
  }

  static void write(String path, String... lines) throws IOException {
    // Each argument becomes one line of the file.
    Files.write(Paths.get(path), Arrays.asList(lines), SJIS);
  }

  static List<String> read(String path) throws IOException {
    return Files.readAllLines(Paths.get(path), SJIS);
  }

  static Properties load(String path) throws IOException {
    final Properties p = new Properties();
    try (InputStream in = new FileInputStream(path)) {
      p.load(in);
    }
    return p;
  }
}
