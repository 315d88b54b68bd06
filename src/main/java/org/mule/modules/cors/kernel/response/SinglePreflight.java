/*
 * Preflight response for one configured origin: it checks a preflight request's method and headers
 * against that origin's settings and, on success, sets Access-Control-Allow-Headers to the
 * requested headers.
 */
package org.mule.modules.cors.kernel.response;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mule.modules.cors.kernel.configuration.Header;
import org.mule.modules.cors.kernel.configuration.Method;
import org.mule.modules.cors.kernel.configuration.origin.SingleOrigin;
import org.mule.modules.cors.kernel.parser.CollectionParser;
import org.mule.modules.cors.kernel.request.PreflightRequest;

public class SinglePreflight extends PreflightAction {

  /**
   * Hides the inherited String origin: here origin means the configured SingleOrigin, while
   * origin() still returns the inherited string.
   */
  private final SingleOrigin origin;

  public SinglePreflight(String senderOrigin, SingleOrigin origin, Map<String, String> headers) {
    super(senderOrigin, origin.url(), headers);
    this.origin = origin;
  }

  public Optional<CorsAction> updateActionIfValid(PreflightRequest preflightRequest) {
    boolean isValidPreflight = supports(preflightRequest.methods(), preflightRequest.headers());
    if (isValidPreflight) {
      // Any earlier Allow-Headers value is removed first; if join yields nothing, the header stays
      // absent.
      resetAccessControlAllowHeaders();
      new CollectionParser().join(preflightRequest.headers()).ifPresent(commaSeparatedHeaders -> addHeader("Access-Control-Allow-Headers", commaSeparatedHeaders));
    }
    return isValidPreflight ? Optional.of(this) : Optional.empty();
  }

  private boolean supports(Stream<Method> requestMethods, Stream<Header> requestHeaders) {
    List<Method> methods = requestMethods.collect(Collectors.toList());
    // Exactly one requested method passes, so zero or two fail; each requested header must match a
    // configured one, and no headers passes.
    return methods.size() == 1
        && origin.methods().contains(methods.get(0))
        && requestHeaders.allMatch(requestHeader -> matches(requestHeader, origin.headers()));
  }

  private boolean matches(Header aHeader, List<Header> inHeaders) {
    return inHeaders.stream().anyMatch(headerToMatch -> headerToMatch.matches(aHeader));
  }

}
