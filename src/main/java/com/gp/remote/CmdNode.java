package com.gp.remote;

/* One key=value line of the Configuration file, sent as XPMD instruct "key value" */
public class CmdNode extends XPMCmdNode {
	private String key = null;
	private String value = null;

	CmdNode(String k, String v) {
		// Key and value are joined by one space, so a value keeps its inner spaces.
		super(null, k + " " + v);
		key = k;
		value = v;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String getExecCmd() {
		return getXPMCmd();
	}
}
