/*
 * Builds a unit-test kernel with one SingleOrigin that allows PUT, GET and POST, gives its allowed
 * headers as the single entry "*", and has no exposed headers. It is passed to UnitCorsKernel with
 * false as its first argument.
 */
package org.mule.modules.cors.kernel.tests.unit.runner.endpoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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

public class WithHeadersWilcardEndpoint extends UnitEndpoint {

  @Override
  public CorsKernel kernel() {
    List<Origin> origins = new ArrayList<>();
    List<Method> allowedMethods = new MethodParserFactory().parse(Arrays.asList("PUT", "GET", "POST")).collect(Collectors.toList());
    // The "*" string goes through the same HeaderParserFactory as named headers, yielding a
    // one-element list.
    List<Header> allowedHeaders = new HeaderParserFactory().parse(Arrays.asList("*")).collect(Collectors.toList());
    // The exposed list is empty, unlike BasicEndpoint and AllowCredentialsEndpoint, whose single
    // origins expose x-forwarded-for.
    List<Header> exposeHeaders = Collections.emptyList();

    origins.add(new SingleOrigin("http://www.the-origin-of-time.com", 30L, allowedMethods, allowedHeaders, exposeHeaders));

    return new UnitCorsKernel(false, origins);
  }
}
