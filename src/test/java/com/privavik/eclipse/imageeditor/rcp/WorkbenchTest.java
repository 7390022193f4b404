/*
 * Boots Equinox in-process from the built config.ini, adds the compiled test classes as a bundle,
 * and starts the application with two new files. The suite must run inside the framework, so the
 * application's bundle loads this class again. That copy's runTests runs on a side thread while
 * EclipseStarter.run holds this thread with the UI loop. runTests waits for startup to finish,
 * runs ApplicationTest on the UI thread, then closes the workbench so run returns.
 */
package com.privavik.eclipse.imageeditor.rcp;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.osgi.framework.Bundle;

/**
 * Starts the application as the start script does, with a png and a txt as its files. The
 * application's bundle loads this class again, and that copy runs ApplicationTest.
 */
public class WorkbenchTest {

	@Test
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void jobsPassInTheRunningWorkbench() throws Exception {
		Path temp = Files.createTempDirectory("imageeditor");
		Path png = temp.resolve("startup.png");
		// A black 4 by 3 png, enough for SWT to load.
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png.toFile());
		Path txt = Files.writeString(temp.resolve("startup.txt"), "text");
		Properties config = new Properties();
		try (Reader in = Files.newBufferedReader(Paths.get("target/config/config.ini"))) {
			config.load(in);
		}
		// reference:file: installs the test-classes folder in place as a bundle.
		config.setProperty("osgi.bundles", config.getProperty("osgi.bundles") + ",reference:file:" + Paths.get("target/test-classes").toAbsolutePath() + "/");
		// New configuration and workspace areas under the temp folder keep runs from sharing
		// state.
		config.setProperty("osgi.configuration.area", temp + "/configuration");
		config.setProperty("osgi.instance.area", temp + "/workspace");
		config.setProperty("osgi.parentClassloader", "app");
		// JUnit comes from the app class loader on both sides, so the Result returned from inside
		// the framework casts here.
		config.setProperty("org.osgi.framework.bootdelegation", "org.junit,org.junit.*");
		EclipseStarter.setInitialProperties((Map) config);
		Bundle host = Arrays.stream(EclipseStarter.startup(new String[] { png.toString(), txt.toString() }, null).getBundles())
				.filter(bundle -> ImageEditorRcpActivator.PLUGIN_ID.equals(bundle.getSymbolicName())).findFirst().get();
		Method runTests = host.loadClass(WorkbenchTest.class.getName()).getMethod("runTests");
		FutureTask<Object> tests = new FutureTask<>(() -> runTests.invoke(null));
		new Thread(tests).start();
		EclipseStarter.run(null);
		// Waits at most one minute for the suite.
		Result result = (Result) tests.get(1, TimeUnit.MINUTES);
		EclipseStarter.shutdown();
		assertTrue(result.getFailures().stream().map(Failure::getTrace).collect(Collectors.joining()), result.wasSuccessful());
	}

	public static Result runTests() throws Exception {
		while (!PlatformUI.isWorkbenchRunning() || PlatformUI.getWorkbench().isStarting())
			Thread.sleep(100);
		return PlatformUI.getWorkbench().getDisplay().syncCall(() -> {
			try {
				return new JUnitCore().run(ApplicationTest.class);
			} finally {
				PlatformUI.getWorkbench().close();
			}
		});
	}

}
