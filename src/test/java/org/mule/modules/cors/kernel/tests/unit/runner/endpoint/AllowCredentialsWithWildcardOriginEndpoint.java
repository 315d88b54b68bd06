/*
 * Builds a unit-test kernel with one WildcardOrigin that allows POST and OPTIONS and has empty
 * allowed and exposed header lists. The origin is passed to UnitCorsKernel with true as its first
 * argument, so the wildcard origin is paired with that flag.
 */
package org.mule.modules.cors.kernel.tests.unit.runner.endpoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.mule.modules.cors.kernel.CorsKernel;
import org.mule.modules.cors.kernel.configuration.Header;
import org.mule.modules.cors.kernel.configuration.Method;
import org.mule.modules.cors.kernel.configuration.MethodParserFactory;
import org.mule.modules.cors.kernel.configuration.origin.Origin;
import org.mule.modules.cors.kernel.configuration.origin.WildcardOrigin;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitCorsKernel;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitEndpoint;

public class AllowCredentialsWithWildcardOriginEndpoint extends UnitEndpoint {

  @Override
  public CorsKernel kernel() {
    List<Origin> origins = new ArrayList<>();
    List<Method> allowedMethods = new MethodParserFactory().parse(Arrays.asList("POST", "OPTIONS")).collect(Collectors.toList());
    // Collections.emptyList returns an immutable shared empty list, so no headers are configured
    // for this origin, and none are parsed.
    List<Header> allowedHeaders = Collections.emptyList();
    List<Header> exposeHeaders = Collections.emptyList();

    // The origin carries no URL, unlike the SingleOrigin fixtures, which take one.
    origins.add(new WildcardOrigin(30L, allowedMethods, allowedHeaders, exposeHeaders));

    return new UnitCorsKernel(true, origins);
  }
}
