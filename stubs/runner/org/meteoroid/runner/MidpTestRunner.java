/*
 * Test runner for the J2ME stand-ins under Robolectric: Robolectric never loads javax.* classes in
 * its sandbox, but the stand-ins of javax.microedition and javax.wireless draw with the sandbox's
 * Android classes, so this runner has the sandbox load them too. Each test method gets a sandbox
 * of its own, so the game's static state starts fresh, as in a new process.
 */
package org.meteoroid.runner;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.MethodRef;

public class MidpTestRunner extends RobolectricTestRunner {
	public MidpTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(InstrumentationConfiguration c, String name) throws ReflectiveOperationException {
		Field f = InstrumentationConfiguration.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(c);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration base = super.createClassLoaderConfig(method);
		try {
			// A translation that no class uses, naming the test, keeps each test's sandbox apart.
			Map<String, String> translations = new HashMap<String, String>(
					MidpTestRunner.<Map<String, String>>field(base, "classNameTranslations"));
			translations.put("sandbox.for." + method.getDeclaringClass().getName() + "." + method.getName(), "none");
			return new InstrumentationConfiguration(translations,
					MidpTestRunner.<Collection<MethodRef>>field(base, "interceptedMethods"),
					MidpTestRunner.<List<String>>field(base, "instrumentedPackages"),
					MidpTestRunner.<Set<String>>field(base, "instrumentedClasses"),
					MidpTestRunner.<Set<String>>field(base, "classesToNotAcquire"),
					MidpTestRunner.<Set<String>>field(base, "packagesToNotAcquire"),
					MidpTestRunner.<Set<String>>field(base, "classesToNotInstrument"),
					MidpTestRunner.<Set<String>>field(base, "packagesToNotInstrument"),
					MidpTestRunner.<String>field(base, "classesToNotInstrumentRegex")) {
				@Override
				public boolean shouldAcquire(String name) {
					return name.startsWith("javax.microedition.") || name.startsWith("javax.wireless.")
							|| super.shouldAcquire(name);
				}
			};
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
