package com.gp.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RemoteTelnetCmdTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File cfgFile(String text) throws IOException {
		File cfg = tmp.newFile();
		Files.write(cfg.toPath(), text.getBytes());
		return cfg;
	}

	/* main logs in to a device on 127.0.0.1:23, sends each line, and shows its answers (1355) */
	@Test
	public void sendsLoginAndEachLineAndShowsTheAnswers() throws Exception {
		File cfg = cfgFile("wifi_ssid = Lab Net\nchannel=6\n");
		StringBuffer received = new StringBuffer();
		// main connects to port 23 on loopback, which usually needs root; backlog 1 as one
		// connection is expected.
		ServerSocket server = new ServerSocket(23, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			try (Socket s = server.accept()) {
				OutputStream out = s.getOutputStream();
				// The Password: prompt goes out at once, before anything is received.
				out.write("Password: \r\n".getBytes());
				int b = 0;
				while ((b = s.getInputStream().read()) != -1) {
					received.append((char) b);
					// One "answer" per line once XPMGenied has been seen, so each sent command
					// gets exactly one.
					if (b == '\n' && received.indexOf("XPMGenied") != -1) {
						out.write("answer\r\n".getBytes());
					}
				}
			} catch (IOException e) {
			}
		}).start();
		InputStream stdin = System.in;
		PrintStream stdout = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(("127.0.0.1\n" + cfg.getPath() + "\n").getBytes()));
		System.setOut(new PrintStream(shown, true));
		try {
			remoteTelnetCmd.main(new String[] { "1355" });
		} finally {
			System.setIn(stdin);
			System.setOut(stdout);
			// Runs even when main throws, so the session and port 23 are released for later tests.
			remoteTelnetCmd.tc.disconnect();
			server.close();
		}
		String got = received.toString();
		int user = got.indexOf(remoteTelnetCmd.USERNAME + "\r\n");
		int passwd = got.indexOf(remoteTelnetCmd.PASSWORD + "\r\n");
		int first = got.indexOf("/etc/init.d/XPMGenied wifi_ssid Lab Net\r\n");
		int second = got.indexOf("/etc/init.d/XPMGenied channel 6\r\n");
		// Name, password, then the lines in file order; spaces inside a value are sent unchanged.
		assertTrue(got, -1 < user && user < passwd && passwd < first && first < second);
		// (?s) lets .* cross line breaks; both answers must sit between Begin= and End=.
		assertTrue(shown.toString(), shown.toString().matches("(?s).*Begin=.*answer.*answer.*End=.*"));
	}

	@Test
	public void parseCmdFileSplitsAtTheFirstEqualsAndSkipsOtherLines() throws Exception {
		// Leading spaces, a blank line and a line without '=' check trimming and skipping.
		GetCmdFromFile gcff = new GetCmdFromFile(cfgFile("  lan_ip = a=b \n\nno equals here\nchannel=6\n").getPath());
		gcff.parseCmdFile();
		assertEquals(2, gcff.CmdList.size());
		assertEquals("lan_ip", gcff.CmdList.get(0).getKey());
		assertEquals("a=b", gcff.CmdList.get(0).getValue());
		assertEquals("/etc/init.d/XPMGenied lan_ip a=b\r\n", gcff.CmdList.get(0).getExecCmd());
		assertEquals("/etc/init.d/XPMGenied channel 6\r\n", gcff.CmdList.get(1).getExecCmd());
		assertThrows(FileNotFoundException.class, new GetCmdFromFile(tmp.getRoot() + "/missing.txt")::parseCmdFile);
	}
}
