/*
 * Builds a unit-test kernel with three origins in a fixed order: a SingleOrigin, a WildcardOrigin,
 * then a second SingleOrigin, passed to UnitCorsKernel with false. Both specific origins come from
 * specific() and share one setup: GET only, x-allow-smth-else allowed, x-forwarded-smth-else
 * exposed, and 10L. The wildcard from wildcard() differs: PUT and POST, three allowed headers,
 * x-forwarded-for exposed, and 30L. An answer drawn from a specific entry therefore carries
 * different settings from one drawn from the wildcard.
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
import org.mule.modules.cors.kernel.configuration.origin.WildcardOrigin;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitCorsKernel;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitEndpoint;

public class MultiOriginsAndWilcardEndpoint extends UnitEndpoint {

  @Override
  public CorsKernel kernel() {
    List<Origin> origins = new ArrayList<>();
    // The list keeps insertion order, so the wildcard sits between the two specific origins, with
    // one specific entry before it and one after.
    origins.add(specific("http://www.the-origin-of-time.com"));
    origins.add(wildcard());
    origins.add(specific("http://www.no-origin-but-loops.com"));

    return new UnitCorsKernel(false, origins);
  }

  /**
   * Each call parses fresh lists, so the two SingleOrigin instances share no list objects.
   */
  private Origin specific(String origin) {
    List<Method> allowedMethods = new MethodParserFactory().parse(Arrays.asList("GET")).collect(Collectors.toList());
    List<Header> allowedHeaders = new HeaderParserFactory().parse(Arrays.asList("x-allow-smth-else")).collect(Collectors.toList());
    List<Header> exposeHeaders = new HeaderParserFactory().parse(Arrays.asList("x-forwarded-smth-else")).collect(Collectors.toList());

    return new SingleOrigin(origin, 10L, allowedMethods, allowedHeaders, exposeHeaders);
  }

  /**
   * The wildcard entry shares no methods with the specific ones: it allows PUT and POST, while
   * they allow only GET.
   */
  private Origin wildcard() {
    List<Method> allowedMethods = new MethodParserFactory().parse(Arrays.asList("PUT", "POST")).collect(Collectors.toList());
    List<Header> allowedHeaders = new HeaderParserFactory().parse(Arrays.asList("content-type", "x-allow-origin", "x-yet-another-valid-header")).collect(Collectors.toList());
    List<Header> exposeHeaders = new HeaderParserFactory().parse(Arrays.asList("x-forwarded-for")).collect(Collectors.toList());

    return new WildcardOrigin(30L, allowedMethods, allowedHeaders, exposeHeaders);
  }
}
