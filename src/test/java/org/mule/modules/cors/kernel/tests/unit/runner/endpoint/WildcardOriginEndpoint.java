/*
 * Builds a unit-test kernel with one WildcardOrigin whose allowed methods come from the caller.
 * Its headers are fixed: three are allowed, including content-type, and x-forwarded-for is
 * exposed. UnitCorsKernel gets false as its first argument.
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
import org.mule.modules.cors.kernel.configuration.origin.WildcardOrigin;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitCorsKernel;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitEndpoint;

public class WildcardOriginEndpoint extends UnitEndpoint {

  /**
   * Raw method names are kept as given and parsed only when kernel() runs, so each call parses
   * them again into a new list.
   */
  private final List<String> allowedMethods;

  public WildcardOriginEndpoint(List<String> allowedMethods) {
    this.allowedMethods = allowedMethods;
  }

  @Override
  public CorsKernel kernel() {
    List<Origin> origins = new ArrayList<>();
    // The local variable shadows the field, so this.allowedMethods is needed to reach the caller's
    // strings, which the parser factory turns into Method values.
    List<Method> allowedMethods = new MethodParserFactory().parse(this.allowedMethods).collect(Collectors.toList());
    List<Header> allowedHeaders = new HeaderParserFactory().parse(Arrays.asList("content-type", "x-allow-origin", "x-yet-another-valid-header")).collect(Collectors.toList());
    List<Header> exposeHeaders = new HeaderParserFactory().parse(Arrays.asList("x-forwarded-for")).collect(Collectors.toList());

    origins.add(new WildcardOrigin(30L, allowedMethods, allowedHeaders, exposeHeaders));

    return new UnitCorsKernel(false, origins);
  }
}
