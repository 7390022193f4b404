package com.privavik.launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * Opens the files given on the command line. A later launch hands its files to the running
 * instance through a loopback socket.
 */
public class LaunchHelper {

	private static final int PORT = 47315;

	private static final LaunchHelper INSTANCE = new LaunchHelper();

	/** Set when Equinox starts the application. */
	AbstractIDEApplication application;

	private final List<String> files = new ArrayList<>();

	private IWorkbenchWindow window;

	public static LaunchHelper getInstance() {
		return INSTANCE;
	}

	/** Records the file arguments, not the options. */
	public synchronized void setLaunchFileCmdLineArgs(String[] args) {
		files.clear();
		for (String arg : args)
			if (!arg.startsWith("-")) //$NON-NLS-1$
				files.add(new File(arg).getAbsolutePath());
	}

	/**
	 * Hands the recorded files to a running instance and returns true. When none answers, this
	 * instance listens for later launches and returns false.
	 */
	public synchronized boolean checkForRunningInstance() {
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), PORT)) {
			PrintWriter out = new PrintWriter(socket.getOutputStream());
			files.forEach(out::println);
			out.flush();
			return true;
		} catch (IOException e) {
			Thread listener = new Thread(this::listen, "Launch listener"); //$NON-NLS-1$
			listener.setDaemon(true);
			listener.start();
			return false;
		}
	}

	private void listen() {
		try (ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress())) {
			while (true)
				try (Socket socket = server.accept()) {
					List<String> paths = new BufferedReader(new InputStreamReader(socket.getInputStream())).lines().toList();
					synchronized (this) {
						files.addAll(paths);
						if (window != null)
							window.getShell().getDisplay().asyncExec(() -> openStartupFiles(window));
					}
				}
		} catch (IOException e) {
			Platform.getLog(LaunchHelper.class).error("Later launches cannot hand files over", e); //$NON-NLS-1$
		}
	}

	/**
	 * Opens the recorded files, and from now on those handed over, in the window, each in the
	 * editor that the application's getEditorId gives; a null id leaves the file closed.
	 */
	public void openStartupFiles(IWorkbenchWindow window) {
		List<String> paths;
		synchronized (this) {
			this.window = window;
			paths = new ArrayList<>(files);
			files.clear();
		}
		for (String path : paths) {
			IEditorInput input = new FileStoreEditorInput(EFS.getLocalFileSystem().fromLocalFile(new File(path)));
			String editorId = application.getEditorId(input);
			try {
				if (editorId != null)
					window.getActivePage().openEditor(input, editorId);
			} catch (PartInitException e) {
				StatusManager.getManager().handle(e.getStatus(), StatusManager.SHOW);
			}
		}
	}

}
