/*
 * A JUnit runner for the host tests that keeps Robolectric's default set-up and changes only how
 * classes are loaded for each test method.
 */
package com.dorsaria.integratedserviceplat.start;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the stand-in servers (package standin) left to the plain class loader: one
 * server per process, outside the app's sandbox, as a real server is outside the phone. The app's
 * own code reads the time of day from the phone's clock (see Phone), so a test can let time pass.
 */
public class HostRunner extends RobolectricTestRunner {

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the default configuration for each method. Classes under "standin." are not
        // acquired by the sandbox loader, so the plain loader shares them across tests. The app's
        // packages are instrumented, and the host's own start package is left out of that
        // instrumentation.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.").addInstrumentedPackage("com.dorsaria.integratedserviceplat.")
                .doNotInstrumentPackage("com.dorsaria.integratedserviceplat.start.").build();
    }
}
