/*
 * Starts the server before Robolectric sets up the application and stops it after Robolectric's
 * own cleanup. Leaving apiserver and gson to the normal class loader makes TestServer's static
 * field the same for the runner and the tests. It also lets the server's JsonObject replies pass
 * between them as one class.
 */
package com.bribedor.milangang;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import apiserver.TestServer;

/**
 * Robolectric with the API server of stubs/: a fresh server for each test (stopped after it), started before the
 * application (MilanGangApp reads api.host when it creates its request queue).
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("apiserver").doNotAcquirePackage("com.google.gson").build();
	}

	@Override
	protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
		// Runs before super.beforeTest, which sets up the application, so api.host is already set.
		TestServer.restart();
		super.beforeTest(sandbox, method, bootstrappedMethod);
	}

	@Override
	protected void finallyAfterTest(FrameworkMethod method) {
		super.finallyAfterTest(method);
		TestServer.stop();
	}
}
