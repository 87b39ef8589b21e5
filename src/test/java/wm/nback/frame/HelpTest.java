/*
 * Checks the tabbed help opened by the help button and the dialog opened by the version menu item.
 * Each is opened with later because both are modal, and each is closed with answer.
 */
package wm.nback.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class HelpTest extends FrameTestBase {

  /** J11: the help button shows the tabbed help with its mail and site buttons. */
  @Test
  public void helpButtonShowsTabbedHelp() throws Exception {
    final NBackFrame f = newFrame();
    later(button(f.getContentPane(), "ヘルプ")::doClick);
    final JDialog dialog = awaitDialog("ヘルプ");
    // Five tabs are expected, and the mail and site buttons are found by substring of their text.
    assertEquals(5, find(dialog, JTabbedPane.class, t -> true).getTabCount());
    assertNotNull(button(dialog, "メール"));
    assertNotNull(button(dialog, "ソフトウェアサイト"));
    answer(dialog, "");
  }

  /** J12: ヘルプ → バージョン情報 shows the version. */
  @Test
  public void aboutShowsTheVersion() throws Exception {
    final NBackFrame f = newFrame();
    later(menuItem(f, "バージョン情報")::doClick);
    final JDialog dialog = awaitDialog("バージョン情報");
    // Only checks that the message text contains the version string.
    assertTrue(find(dialog, JOptionPane.class, p -> true).getMessage().toString().contains("バージョン 1.7.0"));
    answer(dialog, JOptionPane.OK_OPTION);
  }
}
