/*
 * Checks the origin-list validation done by the unit-test kernel constructor. Mixing EveryOrigin
 * with another origin, or listing one origin string twice, throws CorsConfigurationException with
 * a fixed message, while origins that differ only in letter case are accepted.
 */
package org.mule.modules.cors.unit;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Test;
import org.mule.modules.cors.api.configuration.origin.EveryOrigin;
import org.mule.modules.cors.api.configuration.origin.Origin;
import org.mule.modules.cors.api.configuration.origin.SingleOrigin;
import org.mule.modules.cors.configuration.exception.CorsConfigurationException;
import org.mule.modules.cors.tests.unit.runner.UnitCorsKernel;

public class InitializationTestCase {

	@Test
	public void overridenPublicResourceEndpointInitializationException() {
		List<Origin> origins = new ArrayList<Origin>();
		origins.add(new SingleOrigin("http://www.the-origin-of-time.com", 30l, null, null, null));
		origins.add(new EveryOrigin());

		// TestCase.fail throws an assertion error rather than a CorsConfigurationException, so
		// reaching it fails the test instead of being caught below.
		try {
			new UnitCorsKernel(false, origins);
			TestCase.fail("Overridden Public Origin should cause exception.");
		} catch (CorsConfigurationException exception) {
			Assert.assertThat(exception.getMessage(), Matchers.is("If CORS is configured as public resource, then no other origin can be configured."));
		}
	}

	@Test
	public void redefinedOriginsEndpointBreaksInitializationException() {
		List<Origin> origins = new ArrayList<Origin>();
		origins.add(new SingleOrigin("http://www.the-origin-of-time.com", 30l, null, null, null));
		// The origin string is the same as above and only the 30l versus 31l value differs, yet
		// the duplicate is still rejected.
		origins.add(new SingleOrigin("http://www.the-origin-of-time.com", 31l, null, null, null));

		try {
			new UnitCorsKernel(false, origins);
			TestCase.fail("Redefined Origin should cause exception.");
		} catch (CorsConfigurationException exception) {
			Assert.assertThat(exception.getMessage(), Matchers.is("CORS does not allowed more than a configuration for each origin."));
		}
	}

	@Test
	public void originsAreCaseSensitive() {
		List<Origin> origins = new ArrayList<Origin>();
		origins.add(new SingleOrigin("http://www.the-origin-of-time.com", 30l, null, null, null));
		origins.add(new SingleOrigin("http://www.the-origin-of-time.coM", 31l, null, null, null));

		// There is no assertion, so the test passes as long as the constructor does not throw,
		// because .com and .coM count as distinct origins.
		new UnitCorsKernel(false, origins);
	}

}
