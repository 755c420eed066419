package com.gp.remote.swing;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

import com.gp.remote.CmdNode;
import com.gp.remote.GetCmdFromFile;

/* The Win version for Remote Config */
public class WinRemoteConfiguration extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;

	static Button btnExec = new Button("Execute");

	/**
	 * Set in main before initailFrame; the static open and save helpers use it as the dialog
	 * parent.
	 */
	private static WinRemoteConfiguration WRC_JFrame = null;
	private static Container ctn=null;
	
	static JMenuBar mBar=new JMenuBar();
	static JMenu mFile=new JMenu("File");
	static JMenu mAbout=new JMenu("About");
	static JMenu mEdit=new JMenu("Edit");
	
	static JMenuItem miOpen=new JMenuItem("Open...");
	static JMenuItem miSave=new JMenuItem("Save...");
	static JMenuItem miSaveAs=new JMenuItem("Save as...");
	static JMenuItem miExit=new JMenuItem("Exit");
	
	static JMenuItem miCut=new JMenuItem("Cut",'x');
	static JMenuItem miCopy=new JMenuItem("Copy",'c');
	static JMenuItem miPaste=new JMenuItem("Paste",'v');
	
	static JMenuItem miAbout=new JMenuItem("About");
	
	private JLabel CPEIpAddrLb=null;
	
	static JTextArea taKey=null;
	static JTextArea taValue=null;
		
	String[] fields={"Index","Key","Value"};
	static Panel taPnl=null;
	static File cfgFile=null;/*the Configuration file opened or saved last*/
	Object  data[][]=
	{
			{"1","Key","Value"}
	};
	
	public WinRemoteConfiguration() throws HeadlessException {
	}

	public WinRemoteConfiguration(String title, GraphicsConfiguration gc) {
		super(title, gc);
	}
	
	public WinRemoteConfiguration(String title) throws HeadlessException {
		super(title);
	}
	
	private void initailFrame(){
		this.WRC_JFrame.setLayout(null);		
		this.WRC_JFrame.setSize(800,700);
		this.WRC_JFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		ctn.setLayout(new BorderLayout(5,10));
		ctn.setBackground(Color.LIGHT_GRAY);
		
		mBar.add(mFile);
		mBar.add(mEdit);
		mBar.add(mAbout);
		
		mFile.add(miOpen);
		mFile.add(miSave);
		miSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,KeyEvent.CTRL_MASK));
			
		mFile.add(miSaveAs);
		mFile.add(miExit);
		
		mEdit.add(miCut);
		miCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,KeyEvent.CTRL_MASK));
		mEdit.add(miCopy);
		miCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,KeyEvent.CTRL_MASK));
		mEdit.add(miPaste);	
		miPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,KeyEvent.CTRL_MASK));
		
		mAbout.add(miAbout);
	
		miOpen.addActionListener(this);
		miSave.addActionListener(this);
		miSaveAs.addActionListener(this);
		miExit.addActionListener(this);
		miCut.addActionListener(this);
		miCopy.addActionListener(this);
		miPaste.addActionListener(this);
		miAbout.addActionListener(this);
		
		taPnl=new Panel();
		// A null layout places children only by their setBounds. The preferred size of 390x460
		// sets the width of the WEST region and holds the label and the scroll pane at 30..380 by
		// 55..455.
		taPnl.setLayout(null);
		taPnl.setBackground(Color.lightGray);
		taPnl.setPreferredSize(new Dimension(390, 460));
		
		CPEIpAddrLb = new JLabel("Please input Keys");/*for debug*/		
		CPEIpAddrLb.setBounds(30, 30, 150, 20);
		taPnl.add(CPEIpAddrLb);
		
		taKey=new JTextArea("Key here aaaabbbbccccdddd"); /*for debug*/
		taKey.setBounds(60, 30, 350, 400);
		taKey.setBackground(Color.PINK);
		JScrollPane scrollingKey = new JScrollPane(taKey);
		scrollingKey.setBounds(30, 55, 350, 400);
		taPnl.add(scrollingKey);
		ctn.add(taPnl,BorderLayout.WEST);
		
		taValue=new JTextArea("Value here"); /*for debug*/
		taValue.setBounds(400, 30, 350, 400);
		taValue.setBackground(Color.GRAY);
		JScrollPane scrollingValue = new JScrollPane(taValue);
		ctn.add(scrollingValue,BorderLayout.CENTER);
		ctn.add(btnExec,BorderLayout.SOUTH);
		btnExec.addActionListener(this);
	
		this.WRC_JFrame.setJMenuBar(mBar);
		// Shown last, after every component and the menu bar have been added.
		this.WRC_JFrame.setVisible(true);
		
		
	}

	public static void main(String[] args) {	
		WRC_JFrame = new WinRemoteConfiguration("Windows Remote Configuration");
		ctn=WRC_JFrame.getContentPane();
		
		WRC_JFrame.initailFrame();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		if(arg0.getSource()==btnExec){
			// Toggles pink and yellow. The first press turns the light gray start to pink.
			if(ctn.getBackground()==Color.pink){
				ctn.setBackground(Color.YELLOW);
			}else{
				ctn.setBackground(Color.PINK);
			}
		}else if(arg0.getSource()==miOpen){
			// With cfgFile null, the chooser opens in the user's default directory.
			JFileChooser fc=new JFileChooser(cfgFile);
			if(fc.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
				openFile(fc.getSelectedFile());
			}
		}else if(arg0.getSource()==miSave && cfgFile!=null){
			saveFile(cfgFile);
		}else if(arg0.getSource()==miSave || arg0.getSource()==miSaveAs){/*no file yet: Save as*/
			JFileChooser fc=new JFileChooser(cfgFile);
			if(fc.showSaveDialog(this)==JFileChooser.APPROVE_OPTION){
				saveFile(fc.getSelectedFile());
			}
		}else if(arg0.getSource()==miExit){
			System.exit(0);
		}else if(arg0.getSource()==miAbout){
			JOptionPane.showMessageDialog(this, getTitle(), "About", JOptionPane.INFORMATION_MESSAGE);
		}else if(arg0.getSource()==miCut){/*Edit acts on the area that had the focus*/
			new DefaultEditorKit.CutAction().actionPerformed(arg0);
		}else if(arg0.getSource()==miCopy){
			new DefaultEditorKit.CopyAction().actionPerformed(arg0);
		}else if(arg0.getSource()==miPaste){
			new DefaultEditorKit.PasteAction().actionPerformed(arg0);
		}
		
	}

	/* open this file: its keys fill taKey and its values taValue, one a line */
	static void openFile(File f){
		GetCmdFromFile gcff=new GetCmdFromFile(f.getPath());
		try {
			// On failure an error is shown, and the text areas and cfgFile stay unchanged.
			gcff.parseCmdFile();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(WRC_JFrame, e.getMessage(), "Open", JOptionPane.ERROR_MESSAGE);
			return;
		}
		StringBuilder keys=new StringBuilder();
		StringBuilder values=new StringBuilder();
		for (CmdNode nowNode : gcff.CmdList) {
			keys.append(nowNode.getKey()).append('\n');
			values.append(nowNode.getValue()).append('\n');
		}
		taKey.setText(keys.toString());
		taValue.setText(values.toString());
		// Set only after a successful parse, so Save writes back to this file.
		cfgFile=f;
	}

	/* save to this file: line i of taKey with line i of taValue as key=value, a blank key skipped */
	static void saveFile(File f){
		// split drops trailing empty strings. Text from openFile, "a\nb\n", becomes ["a","b"] with
		// no blank row; empty text gives [""], which is skipped.
		String[] keys=taKey.getText().split("\n");
		String[] values=taValue.getText().split("\n");
		try {
			// Creates or truncates f. If it cannot be opened, FileNotFoundException is caught
			// below as IOException.
			PrintWriter pw=new PrintWriter(f);
			// Pairing is by index: keys "a\nb" with values "1" write "a=1" and "b=". A skipped
			// blank key also skips its value line.
			for(int i=0;i<keys.length;i++){
				if(!keys[i].trim().isEmpty()){
					pw.println(keys[i]+"="+(i<values.length?values[i]:""));
				}
			}
			pw.close();
			// Later Save targets this file without a dialog.
			cfgFile=f;
		} catch (IOException e) {
			JOptionPane.showMessageDialog(WRC_JFrame, e.getMessage(), "Save", JOptionPane.ERROR_MESSAGE);
		}
	}

}
