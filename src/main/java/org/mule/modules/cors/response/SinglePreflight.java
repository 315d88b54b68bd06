/*
 * Preflight action for one configured origin; it is returned only when the request asks for
 * exactly one method that the origin allows and only headers that the origin allows.
 */
package org.mule.modules.cors.response;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mule.modules.cors.api.configuration.origin.SingleOrigin;
import org.mule.modules.cors.configuration.Header;
import org.mule.modules.cors.configuration.Method;

public class SinglePreflight extends PreflightAction {

  /**
   * Hides the inherited origin string: the code here reads methods and headers from this object,
   * while origin() still returns the inherited string.
   */
  private final SingleOrigin origin;

  public SinglePreflight(SingleOrigin origin, Map<String, String> headers) {
    // The URL is passed as both the sender origin and the origin URL, so overrideOriginWithSender
    // leaves origin() unchanged.
    super(origin.url(), origin.url(), headers);
    this.origin = origin;
  }

  public Optional<CorsAction> validate(Stream<Method> requestMethods, Stream<Header> requestHeaders) {
    return supports(requestMethods, requestHeaders) ? Optional.of(this) : Optional.empty();
  }

  private boolean supports(Stream<Method> requestMethods, Stream<Header> requestHeaders) {
    List<Method> methods = requestMethods.collect(Collectors.toList());
    // Methods [GET] pass if GET is allowed, but [GET, POST] fail at the size check and the header
    // stream is then never read; an empty header stream passes allMatch.
    return methods.size() == 1
        && origin.methods().contains(methods.get(0))
        && requestHeaders.allMatch(requestHeader -> origin.headers().contains(requestHeader))
        ;
  }
}
