/*
 * Builds a CORS kernel for unit tests. kernel() parses fixed method names and header names through
 * the parser factories into lists. It wraps them in one SingleOrigin for a single origin URL and
 * hands that list to UnitCorsKernel with true as its first argument.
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

public class AllowCredentialsEndpoint extends UnitEndpoint {

  @Override
  public CorsKernel kernel() {
    List<Origin> origins = new ArrayList<>();
    // Each parse call returns a stream, so the result is collected into a list before it goes to
    // the SingleOrigin constructor. The parsed methods here are POST, PUT and GET.
    List<Method> allowedMethods = new MethodParserFactory().parse(Arrays.asList("POST", "PUT", "GET")).collect(Collectors.toList());
    // Unlike BasicEndpoint, content-type is not in this allowed list.
    List<Header> allowedHeaders = new HeaderParserFactory().parse(Arrays.asList("x-allow-origin", "x-yet-another-valid-header")).collect(Collectors.toList());
    List<Header> exposeHeaders = new HeaderParserFactory().parse(Arrays.asList("x-forwarded-for")).collect(Collectors.toList());

    origins.add(new SingleOrigin("http://www.the-origin-of-time.com", 30L, allowedMethods, allowedHeaders, exposeHeaders));

    return new UnitCorsKernel(true, origins);
  }
}
