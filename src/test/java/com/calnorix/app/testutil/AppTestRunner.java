/*
 * A Robolectric runner whose class-loader configuration keeps the backend package out of each
 * sandbox's instrumented loader, so every test sees the same backend classes and their static
 * state.
 */
package com.calnorix.app.testutil;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric, with the stub backend's classes shared by all sandboxes (one server on port 80). */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The "backend." prefix covers every class in that package, including StubServer and
        // TestBackend.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.").build();
    }
}
