package com.gp.remote;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.SocketException;

import org.apache.commons.net.telnet.EchoOptionHandler;
import org.apache.commons.net.telnet.InvalidTelnetOptionException;
import org.apache.commons.net.telnet.SuppressGAOptionHandler;
import org.apache.commons.net.telnet.TelnetClient;
import org.apache.commons.net.telnet.TelnetNotificationHandler;
import org.apache.commons.net.telnet.TerminalTypeOptionHandler;

/* Send Command to /etc/init.d/XPMD */
public class remoteTelnetCmd implements Runnable,TelnetNotificationHandler {
	/**
	 * Shared between main and the reader thread, which is a separate instance.
	 */
	static TelnetClient tc = null;

	public static final String USERNAME = "USERNAME_PLACEHOLDER";
	public static final String PASSWORD = "PASSWORD_PLACEHOLDER";  

	static GetCmdFromFile gcff=null;
	
	public static boolean showFlag=false; /*1355 is show mode*/
	public static void main(String[] args) throws InterruptedException {
		FileOutputStream fout = null;
		String fileName="../src/test.txt";
		String remoteip;
		System.out.print("IP Address:");
		BufferedReader dis = new BufferedReader(new InputStreamReader(System.in));
		// Kept only if readLine throws. At end of input readLine returns null instead.
		remoteip="10.1.1.254";
		try {
			remoteip = dis.readLine();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		

		System.out.print("Where is Configuration file:");
		try {
			fileName = dis.readLine();
		} catch (IOException e2) {
			e2.printStackTrace();
		}

		// Show mode is on only when there is exactly one argument and it equals 1355. A
		// non-numeric argument throws NumberFormatException.
		if(args.length==1){
			int flag=Integer.parseInt(args[0]);
			if(flag==1355){
				showFlag=true;
			}else{
				showFlag=false;
			}
		}else{
			showFlag=false;
		}

		
		// Standard telnet port.
		int remoteport = 23;

		try {
			// true appends to spy.log instead of truncating it.
			fout = new FileOutputStream("spy.log", true);
		} catch (Exception e) {
			System.err.println("Exception while opening the spy file: "
					+ e.getMessage());
		}

		tc = new TelnetClient();
		tc.registerSpyStream(fout);

		/* Register the Handlers */
		TerminalTypeOptionHandler ttopt = new TerminalTypeOptionHandler("VT100",
				false, false, true, false);
		EchoOptionHandler echoopt = new EchoOptionHandler(true, false, true,
				false);
		SuppressGAOptionHandler gaopt = new SuppressGAOptionHandler(true, true,
				true, true);

		// Option handlers are added before connect, so they apply from the start of the session.
		try {
			tc.addOptionHandler(ttopt);
			tc.addOptionHandler(echoopt);
			tc.addOptionHandler(gaopt);
		} catch (InvalidTelnetOptionException e) {
			System.err.println("Error registering option handlers: "
					+ e.getMessage());
		}

		// The file is parsed before connecting. A missing file exits; any other IOException
		// continues with whatever CmdList holds.
		gcff=new GetCmdFromFile(fileName);
		try {
			gcff.parseCmdFile();
		} catch (FileNotFoundException f) {
			f.printStackTrace();
			System.exit(-1);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		try {
			/* Open the connection */
			tc.connect(remoteip, remoteport);
			/* Start the reader thread */
			Thread reader = new Thread(new remoteTelnetCmd());
			tc.registerNotifHandler(new remoteTelnetCmd());
			// Daemon, so the reader does not keep the JVM alive once main returns.
			reader.setDaemon(true);
			reader.start();
			OutputStream outstr = tc.getOutputStream();
			// Login must come first; the commands below are written on the same stream.
			remoteUpgrade.loginAsRoot(outstr);

			{
				// handle command
				byte[] buff = null;
				int ret_read = 0;
				String tempCmdLine = null;
				System.out.println("Begin==============Remote configurate===================");
				for (CmdNode nowNode : gcff.CmdList) {	
					nowNode.getKey();
					tempCmdLine = nowNode.getExecCmd();
					ret_read = tempCmdLine.length();
					buff = tempCmdLine.getBytes();
					if (ret_read > 0) {
						try {
							outstr.write(buff, 0, ret_read);
							outstr.flush();
						} catch (IOException e) {
							System.err
									.println("Exception while IOException:"
											+ e.getMessage());
						}
					}
					Thread.sleep(1000);/*wait 1 second between commands*/
				}
				System.out.println("End================Remote configurate===================\n");
				gcff.CmdList.clear();/*Clean Exec Command List*/
			}

		} catch (SocketException e) {
			System.err
					.println("Exception while SocketException:" + e.getMessage());
		} catch (IOException e) {
			System.err.println("Exception while IOException:" + e.getMessage());
		} catch (InterruptedException e) {
			System.err.println("Exception while InterruptedException:" + e.getMessage());
		} 
	}

	@Override
	public void receivedNegotiation(int negotiation_code, int option_code) {
		String command = null;
		if (negotiation_code == TelnetNotificationHandler.RECEIVED_DO) {
			command = "DO";
		} else if (negotiation_code == TelnetNotificationHandler.RECEIVED_DONT) {
			command = "DONT";
		} else if (negotiation_code == TelnetNotificationHandler.RECEIVED_WILL) {
			command = "WILL";
		} else if (negotiation_code == TelnetNotificationHandler.RECEIVED_WONT) {
			command = "WONT";
		}
	}

	@Override
	public void run() {
		InputStream instr = tc.getInputStream();

		String showMessage = "";
		int index = 0;
		boolean filter = false; /*becomes true once the password prompt has been seen*/
		try {
			byte[] buff = new byte[1024];
			int ret_read = 0;

			do {
				// Blocks until data arrives. -1 at end of stream ends the loop.
				ret_read = instr.read(buff);
				if (ret_read > 0) {
					String show = new String(buff, 0, ret_read);
					// Output is held until a chunk containing '\n' arrives; then the collected
					// text is handled as one message.
					index = show.indexOf('\n');
					if (index == -1) {/*no line end yet, keep collecting*/
						showMessage = showMessage + show;
					} else {// 有 找到 应该要考慮到showMessage是空
						if (!showMessage.isEmpty()) {/*need print last message*/
							showMessage = showMessage + show;
							if(showFlag){		
								// filter is tested before "Password:" is searched, so the chunk
								// holding the prompt itself is never printed.
								if(filter==true){									
									System.out.print(showMessage);
								}								
							}else{
								// Outside show mode, each completed message after the prompt
								// prints "finish!!" instead of the text.
								if(filter==true){
									System.out.println("finish!!");
								}
							}
							index = showMessage.indexOf("Password:");
							if (index != -1) {
								filter = true; // show model
							}
							showMessage = "";
						} else {/*not need last*/
							if(showFlag){
								if(filter==true){
									System.out.print(show);
								}
							}else{
								if(filter==true){
									System.out.println("finish!!");
								}
							}
							index = show.indexOf("Password:");
							if (index != -1) {
								filter = true; // show model
							}
						}

						index = 0;
					}
				}
			} while (ret_read >= 0);
		} catch (Exception e) {
			System.err.println("Exception while reading socket:"
					+ e.getMessage());
		}

		try {
			// Reached when the server closes the stream or a read fails.
			tc.disconnect();
		} catch (Exception e) {
			System.err.println("Exception while closing telnet:"
					+ e.getMessage());
		}
	}
}
