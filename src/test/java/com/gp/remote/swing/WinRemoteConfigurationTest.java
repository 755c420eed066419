package com.gp.remote.swing;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WinRemoteConfigurationTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/* needs a display: run under xvfb-run */
	@Test
	public void opensSavesAndExecutes() throws Exception {
		File cfg = tmp.newFile();
		Files.write(cfg.toPath(), "wifi_ssid = Lab Net\nno equals here\nchannel=6\n".getBytes());
		WinRemoteConfiguration.main(new String[0]);
		WinRemoteConfiguration.openFile(cfg);
		// Only lines with '=' appear, one trimmed key or value per line.
		assertEquals("wifi_ssid\nchannel\n", WinRemoteConfiguration.taKey.getText());
		assertEquals("Lab Net\n6\n", WinRemoteConfiguration.taValue.getText());

		// Areas pair by line: the blank key drops its value "lost" from the saved file.
		WinRemoteConfiguration.taKey.setText("wifi_ssid\n\nchannel\n");
		WinRemoteConfiguration.taValue.setText("Home Net\nlost\n11\n");
		File saved = new File(tmp.getRoot(), "saved.txt");
		WinRemoteConfiguration.saveFile(saved);
		assertEquals(Arrays.asList("wifi_ssid=Home Net", "channel=11"), Files.readAllLines(saved.toPath()));

		// Calls the first registered listener directly instead of clicking the button.
		ActionListener exec = WinRemoteConfiguration.btnExec.getActionListeners()[0];
		exec.actionPerformed(new ActionEvent(WinRemoteConfiguration.btnExec, ActionEvent.ACTION_PERFORMED, "Execute"));
		// The first press turns the panel pink, the second yellow.
		assertEquals(Color.PINK, WinRemoteConfiguration.btnExec.getParent().getBackground());
		exec.actionPerformed(new ActionEvent(WinRemoteConfiguration.btnExec, ActionEvent.ACTION_PERFORMED, "Execute"));
		assertEquals(Color.YELLOW, WinRemoteConfiguration.btnExec.getParent().getBackground());
	}
}
