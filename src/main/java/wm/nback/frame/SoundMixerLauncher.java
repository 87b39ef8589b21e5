/*
 * Starts the volume mixer program matching the exact os.name value, then returns focus to the
 * frame's focus label; on any other OS only the focus is restored.
 */
package wm.nback.frame;

import java.io.IOException;

final class SoundMixerLauncher implements Runnable {

	private VolumeButtonListener listener;
	
	SoundMixerLauncher(VolumeButtonListener bListener) {
		listener = bListener;
	}
	
	@Override
	public final void run() {
		ProcessBuilder proc = null;
		String osName = System.getProperty("os.name");
		String cmd = null;
		if ("Windows Vista".equals(osName)) {
			// Vistaの場合
			cmd = "sndvol.exe";
		} else if ("Windows XP".equals(osName) || "Windows 2000".equals(osName)) {
			cmd = "sndvol32.exe";
		} else {
			listener.frame.focusLabel.requestFocusInWindow();
			return;
		}

		proc = new ProcessBuilder(cmd);
		try {
			proc.start();
		} catch (IOException ioe) {
			// A failed launch is only printed; focus is still restored afterwards.
			ioe.printStackTrace();
		}
		
		listener.frame.focusLabel.requestFocusInWindow();
	}

}
