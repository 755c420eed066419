package com.gp.remote;

import java.io.IOException;
import java.io.OutputStream;

/* Login to the CPE: answer its login: and Password: prompts */
public class remoteUpgrade {
	/**
	 * No prompt is read back; only the fixed one-second sleeps pace the name and password.
	 */
	public static void loginAsRoot(OutputStream outstr) throws IOException, InterruptedException {
		outstr.write((remoteTelnetCmd.USERNAME + "\r\n").getBytes());
		outstr.flush();
		Thread.sleep(1000);/*wait for the Password: prompt*/
		outstr.write((remoteTelnetCmd.PASSWORD + "\r\n").getBytes());
		outstr.flush();
		Thread.sleep(1000);
	}
}
