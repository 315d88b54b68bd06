/*
 * Checks how kernel construction validates the configured origins: a public origin mixed with
 * another origin is rejected, as is a repeated origin URL, while URLs differing only in letter
 * case are accepted. Each test builds an origin list and passes it to the kernel's constructor,
 * and each rejection test asserts the exact exception message.
 */
package org.mule.modules.cors.kernel.unit;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Test;
import org.mule.modules.cors.kernel.configuration.exception.CorsConfigurationException;
import org.mule.modules.cors.kernel.configuration.origin.Origin;
import org.mule.modules.cors.kernel.configuration.origin.PublicOrigin;
import org.mule.modules.cors.kernel.configuration.origin.SingleOrigin;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitCorsKernel;

public class InitializationTestCase {

	@Test
	public void overridenPublicResourceEndpointInitializationException() {
		List<Origin> origins = new ArrayList<Origin>();
		origins.add(new SingleOrigin("http://www.the-origin-of-time.com",
				30L, null, null, null));
		// The public origin comes after a single origin, so the rejection must hold even when it
		// is not first.
		origins.add(new PublicOrigin());

		try {
			new UnitCorsKernel(false, origins);
			// Reached only when construction does not throw, so the test cannot pass silently.
			TestCase.fail("Overridden Public Origin should cause exception.");
		} catch (CorsConfigurationException e) {
			Assert.assertThat(
					e.getMessage(),
					Matchers.is("If CORS is configured as public resource, then no other origin can be configured."));
		}
	}

	@Test
	public void redefinedOriginsEndpointBreaksInitializationException() {
		List<Origin> origins = new ArrayList<Origin>();
		origins.add(new SingleOrigin("http://www.the-origin-of-time.com",
				30L, null, null, null));
		// Same URL as the first entry but with a different second argument (31 rather than 30), so
		// it is rejected even though the two configurations differ.
		origins.add(new SingleOrigin("http://www.the-origin-of-time.com",
				31L, null, null, null));

		try {
			new UnitCorsKernel(false, origins);
			TestCase.fail("Redefined Origin should cause exception.");
		} catch (CorsConfigurationException e) {
			Assert.assertThat(
					e.getMessage(),
					Matchers.is("CORS does not allowed more than a configuration for each origin."));
		}
	}
	
	@Test
	public void originsAreCaseSensitive() {
		List<Origin> origins = new ArrayList<Origin>();
		origins.add(new SingleOrigin("http://www.the-origin-of-time.com",
				30L, null, null, null));
		// Differs from the first URL only by the case of its final letter.
		origins.add(new SingleOrigin("http://www.the-origin-of-time.coM",
				31L, null, null, null));

		// No assertion follows, so the test passes as long as construction throws nothing.
		new UnitCorsKernel(false, origins);
	}

}
