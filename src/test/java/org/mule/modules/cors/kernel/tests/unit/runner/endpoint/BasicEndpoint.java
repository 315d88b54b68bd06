/*
 * Builds the baseline unit-test kernel. It has one SingleOrigin for a fixed URL that allows PUT
 * and GET, allows three headers including content-type, and exposes x-forwarded-for. That origin
 * is handed to UnitCorsKernel with false as its first argument.
 */
package org.mule.modules.cors.kernel.tests.unit.runner.endpoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.mule.modules.cors.kernel.CorsKernel;
import org.mule.modules.cors.kernel.configuration.Header;
import org.mule.modules.cors.kernel.configuration.HeaderParserFactory;
import org.mule.modules.cors.kernel.configuration.Method;
import org.mule.modules.cors.kernel.configuration.MethodParserFactory;
import org.mule.modules.cors.kernel.configuration.origin.Origin;
import org.mule.modules.cors.kernel.configuration.origin.SingleOrigin;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitCorsKernel;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitEndpoint;

public class BasicEndpoint extends UnitEndpoint {

  @Override
  public CorsKernel kernel() {
    List<Origin> origins = new ArrayList<>();
    List<Method> allowedMethods = new MethodParserFactory().parse(Arrays.asList("PUT", "GET")).collect(Collectors.toList());
    // Unlike AllowCredentialsEndpoint, content-type is allowed here, and POST is absent from the
    // method list above.
    List<Header> allowedHeaders = new HeaderParserFactory().parse(Arrays.asList("content-type", "x-allow-origin", "x-yet-another-valid-header")).collect(Collectors.toList());
    List<Header> exposeHeaders = new HeaderParserFactory().parse(Arrays.asList("x-forwarded-for")).collect(Collectors.toList());

    origins.add(new SingleOrigin("http://www.the-origin-of-time.com", 30L, allowedMethods, allowedHeaders, exposeHeaders));

    // Besides the header and method lists, the false flag is the other difference from
    // AllowCredentialsEndpoint.
    return new UnitCorsKernel(false, origins);
  }
}
