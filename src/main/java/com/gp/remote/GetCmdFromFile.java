package com.gp.remote;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/* Read the key=value lines of the Configuration file into CmdList */
public class GetCmdFromFile {
	private String fileName = null;
	public ArrayList<CmdNode> CmdList = new ArrayList<CmdNode>();

	public GetCmdFromFile(String name) {
		fileName = name;
	}

	/**
	 * Appends to CmdList, so a second call adds the same entries again; a missing file throws
	 * FileNotFoundException.
	 */
	public void parseCmdFile() throws FileNotFoundException, IOException {
		BufferedReader br = new BufferedReader(new FileReader(fileName));
		try {
			String line = null;
			while ((line = br.readLine()) != null) {
				// Splits at the first '=', so "a=b=c" gives key a and value b=c, both trimmed.
				int index = line.indexOf('=');
				if (index != -1) {/*a line without '=' is skipped*/
					CmdList.add(new CmdNode(line.substring(0, index).trim(), line.substring(index + 1).trim()));
				}
			}
		} finally {
			br.close();
		}
	}
}
