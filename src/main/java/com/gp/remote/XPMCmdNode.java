package com.gp.remote;

/* Send Command to /etc/init.d/XPMD */
public class XPMCmdNode {
	private String IPAdress=null;
	private String instruct = null;

	private String XPMCmd = null;
	public static final String XPMD = "/etc/init.d/XPMGenied ";

	XPMCmdNode(String ipadr,String ins) {
		this.setIPAdress(ipadr);
		this.setInstruct(ins);
		// setXPMCmd reads instruct, so it must run after setInstruct. A later setInstruct does not
		// rebuild XPMCmd.
		setXPMCmd();
	}

	public void setIPAdress(String ip) {
		IPAdress = ip;
	}

	public String getIPAdress() {
		return IPAdress;
	}
	
	public void setInstruct(String ins){
		instruct = ins;
	}
	
	public String getInstruct() {
		return instruct;
	}

	public void setXPMCmd() {
		// XPMD ends in a space, so instruct "start" gives "/etc/init.d/XPMGenied start\r\n". The
		// CRLF ends the line for telnet.
		XPMCmd = String.format("%s%s\r\n",XPMD, getInstruct());
	}

	public String getXPMCmd() {
		return XPMCmd;
	}

	@Override
	public String toString() {
		return "XPMCmdNode [IPAdress="+IPAdress+", XPMCmd="+XPMCmd+", instruct="+instruct+"]";
	}

}
