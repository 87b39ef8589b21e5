/*
 * Lets a Swing file chooser list every directory and any file whose extension, compared
 * case-insensitively, is ini.
 */
package wm.nback.filter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class ConfFileFilter extends FileFilter {

	@Override
	public final boolean accept(File file) {
		// ディレクトリはすべてtrue
		if (file.isDirectory()) {
			return true;
		}
	
		// ファイルはiniだけ認める
		String fileName = file.getName();
		int index = fileName.lastIndexOf('.');
		String suffix = null;
		// A dot at position 0 or as the last character yields no suffix, so ".ini" and "conf." are
		// rejected while "Day1.INI" passes.
		if (index > 0 && index < fileName.length() - 1){
			suffix = fileName.substring(index + 1).toLowerCase();
		}
		if (suffix != null) {
			if (suffix.equals("ini")) {
	            return true;
	        } else {
	        	return false;
	        }
		}

		return false;
	}

	@Override
	public final String getDescription() {
		return "トレーニング条件ファイル（拡張子ini）";
	}

}
