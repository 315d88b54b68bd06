/*
 * Wraps a request's header multimap and exposes what CORS classification needs. It holds the
 * Origin captured once at construction and the Content-Type, and passes the
 * Access-Control-Request-Method and Access-Control-Request-Headers values to the parser factories,
 * which turn them into Method and Header streams.
 */
package org.mule.modules.cors.kernel.request.attributes;

import java.util.function.Function;
import java.util.stream.Stream;

import org.mule.modules.cors.kernel.configuration.Header;
import org.mule.modules.cors.kernel.configuration.HeaderParserFactory;
import org.mule.modules.cors.kernel.configuration.Method;
import org.mule.modules.cors.kernel.configuration.MethodParserFactory;
import org.mule.runtime.http.api.domain.CaseInsensitiveMultiMap;

public class RequestAttributes {

  private final CaseInsensitiveMultiMap headers;
  private final String originHeader;
  private final MethodParserFactory methodParserFactory = new MethodParserFactory();
  private final HeaderParserFactory headerParserFactory = new HeaderParserFactory();

  public RequestAttributes(CaseInsensitiveMultiMap headers) {
    this.headers = headers;
    // Origin is read only once, here, and a null result is what containsOrigin reports as false.
    this.originHeader = headers.get("Origin");
  }

  public boolean containsOrigin() {
    return originHeader != null;
  }

  public String origin() {
    return originHeader;
  }

  public String contentType() {
    return headers.get("Content-Type");
  }

  public Stream<Method> requestMethods() {
    // getAll hands every value of the header to the parser, so repeated header lines all reach it.
    return methodParserFactory.parse(headers.getAll("Access-Control-Request-Method"));
  }

  public Stream<Header> requestHeaders() {
    return headerParserFactory.parse(headers.getAll("Access-Control-Request-Headers"));
  }

  public boolean allMatch(Function<String, Boolean> condition) {
    // Tests header names only, not values; with no headers the empty stream makes this true.
    return headers.keySet().stream().allMatch(condition::apply);
  }

  @Override
  public String toString() {
    return "RequestAttributes{" +
        "headers=" + headers +
        '}';
  }
}
