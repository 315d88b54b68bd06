/*
 * Builds the baseline unit-test CORS kernel: one configured origin allowing PUT and GET, three
 * accepted request headers including content-type, one header to expose, and the first constructor
 * flag false.
 */
package org.mule.modules.cors.tests.unit.runner.endpoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.mule.modules.cors.CorsKernel;
import org.mule.modules.cors.api.configuration.origin.Origin;
import org.mule.modules.cors.api.configuration.origin.SingleOrigin;
import org.mule.modules.cors.configuration.Header;
import org.mule.modules.cors.configuration.Method;
import org.mule.modules.cors.tests.unit.runner.UnitCorsKernel;
import org.mule.modules.cors.tests.unit.runner.UnitEndpoint;

public class BasicEndpoint extends UnitEndpoint {

	@Override
	public CorsKernel kernel() {
		List<Origin> origins = new ArrayList<>();
		List<Method> allowedMethods = Arrays.asList(new Method("PUT"), new Method("GET"));
		List<Header> allowedHeaders = Arrays.asList(new Header("content-type"), new Header("x-allow-origin"), new Header("x-yet-another-valid-header"));
		List<Header> exposeHeaders = Arrays.asList(new Header("x-forwarded-for"));
		// Origins go into a mutable ArrayList, while the method and header lists come from
		// Arrays.asList and are fixed-size.
		origins.add(new SingleOrigin("http://www.the-origin-of-time.com", 30l, allowedMethods, allowedHeaders, exposeHeaders));

        return new UnitCorsKernel(false, origins);
    }

}
