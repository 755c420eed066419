/* A plain stand-in for the CPE, the embedded device that remoteTelnetCmd configures: not the
 * device, only its telnet login and a shell that answers each command line, so the program can run.
 * Start: java stubs/TelnetDevice.java  (listens on 127.0.0.1 port 23, which needs root; stop it by killing it)
 * It prints on its standard output what it receives: the login and each command. */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class TelnetDevice {
	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(23, 5, InetAddress.getByName("127.0.0.1"));
		while (true) {
			Socket s = server.accept();
			new Thread(() -> serve(s)).start();
		}
	}

	static void serve(Socket s) {
		try (Socket c = s) {
			InputStream in = c.getInputStream();
			OutputStream out = c.getOutputStream();
			out.write("login: ".getBytes());
			System.out.println("login: " + readLine(in));
			out.write("Password: ".getBytes());
			readLine(in);
			System.out.println("password received, logged in");
			out.write("\r\n# ".getBytes());
			String cmd = null;
			while ((cmd = readLine(in)) != null) {
				System.out.println("command: " + cmd);
				out.write((cmd + "\r\ndone: " + cmd + "\r\n# ").getBytes());
			}
		} catch (IOException e) {
			System.out.println("connection ended: " + e.getMessage());
		}
	}

	/* one line the client sent, its telnet option bytes (IAC ...) skipped; null when it closes */
	static String readLine(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		int b = 0;
		while ((b = in.read()) != -1) {
			if (b == 255) {/*IAC: a command byte, then an option byte for WILL WONT DO DONT*/
				if (in.read() >= 251) {
					in.read();
				}
			} else if (b == '\n') {
				return line.toString();
			} else if (b != '\r' && b != 0) {
				line.append((char) b);
			}
		}
		return null;
	}
}
