/*
 * Runs CalcApplet in its own window without a browser. main schedules start on the Swing event
 * thread with the first argument as the path, or null when there is none. start builds the frame
 * and a JApplet host whose stub is an instance of this class, puts the applet inside, shows the
 * frame and then opens the path. As the stub, this class answers getParameter from system
 * properties and has no document base, code base or applet context.
 */
package com.tf.calc.editor;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** An example applet container: parameters are system properties, as -Dembedded-viewer=true. */
public class CalcAppletHost implements AppletStub {
	public static void main(final String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				start(args.length > 0 ? args[0] : null);
			}
		});
	}

	/**
	 * Must run on the event thread, which main ensures; it returns the applet so that callers can
	 * drive it further.
	 */
	static CalcApplet start(String path) {
		JFrame frame = new JFrame();
		JApplet host = new JApplet();
		// The stub is set before the applet is built, so the applet's parameter lookups already
		// reach the system properties.
		host.setStub(new CalcAppletHost());
		frame.add(host);
		final CalcApplet applet = new CalcApplet(host);
		host.add(applet);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// With DISPOSE_ON_CLOSE, the closing callback runs destroy on the applet before the frame
		// is disposed.
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.destroy();
			}
		});
		frame.setSize(900, 700);
		frame.setVisible(true);
		// The path is opened only after the frame is visible.
		applet.open(path);
		return applet;
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return null;
	}

	public URL getCodeBase() {
		return null;
	}

	public String getParameter(String name) {
		// A parameter that is not set as a system property comes back as null.
		return System.getProperty(name);
	}

	public AppletContext getAppletContext() {
		return null;
	}

	/**
	 * Resize requests are ignored, so the frame's own size decides the layout.
	 */
	public void appletResize(int width, int height) {
	}
}
