/*
 * Builds a unit-test CORS kernel with the first constructor flag set to true and one configured
 * origin. That origin allows POST, PUT and GET, accepts two custom request headers and lists one
 * header to expose.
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

public class AllowCredentialsEndpoint extends UnitEndpoint {

    @Override
    public CorsKernel kernel() {
		List<Origin> origins = new ArrayList<>();
		List<Method> allowedMethods = Arrays.asList(new Method("POST"), new Method("PUT"), new Method("GET"));
		List<Header> allowedHeaders = Arrays.asList(new Header("x-allow-origin"), new Header("x-yet-another-valid-header"));
		List<Header> exposeHeaders = Arrays.asList(new Header("x-forwarded-for"));
		origins.add(new SingleOrigin("http://www.the-origin-of-time.com", 30l, allowedMethods, allowedHeaders, exposeHeaders));

        // Compared with BasicEndpoint's kernel, this one differs in the true flag, in also
        // allowing POST and in leaving content-type out of the allowed headers.
        return new UnitCorsKernel(true, origins);
    }

}
