/*
 * Sorts an incoming request into one of four CorsRequest kinds from its method string and headers.
 * It checks in a fixed order: not CORS, then preflight, then simple, then actual.
 * SimpleHeaderRules supplies the header-name and content-type tests for the simple case.
 */
package org.mule.modules.cors.kernel.request.factory;

import org.mule.modules.cors.kernel.configuration.Method;
import org.mule.modules.cors.kernel.request.ActualRequest;
import org.mule.modules.cors.kernel.request.CorsRequest;
import org.mule.modules.cors.kernel.request.NoCorsRequest;
import org.mule.modules.cors.kernel.request.PreflightRequest;
import org.mule.modules.cors.kernel.request.SimpleRequest;
import org.mule.modules.cors.kernel.request.attributes.RequestAttributes;
import org.mule.modules.cors.kernel.request.checker.SimpleHeaderRules;
import org.mule.runtime.http.api.HttpConstants;

public class CorsRequestFactory {

  private final SimpleHeaderRules simpleHeaderRules = new SimpleHeaderRules();
  /**
   * One shared instance is returned for every non-CORS request.
   */
  private final NoCorsRequest noCorsRequest = new NoCorsRequest();

  public CorsRequest requestWith(String methodString, RequestAttributes attributes) {
    Method method = new Method(methodString);
    // An empty method or a missing Origin header ends classification before any other check.
    if (method.isEmpty() || !attributes.containsOrigin()) {
      return noCorsRequest;
    } else if (isPreflight(method)) {
      return new PreflightRequest(attributes);
    } else if (isSimpleRequest(method, attributes)) {
      return new SimpleRequest(attributes);
    } else {
      return new ActualRequest(attributes);
    }
  }

  private boolean isPreflight(Method method) {
    return method.equals(HttpConstants.Method.OPTIONS);
  }

  private boolean isSimpleRequest(Method method, RequestAttributes attributes) {
    // Both parts must hold: a GET carrying an X-Token header fails the header check and becomes an
    // ActualRequest.
    return (isGet(method) || isHead(method) || isSimplePost(method, attributes)) && attributes.allMatch(simpleHeaderRules::complies);
  }

  private boolean isSimplePost(Method method, RequestAttributes attributes) {
    return method.equals(HttpConstants.Method.POST) && simpleHeaderRules.contentTypeComplies(attributes.contentType());
  }

  private boolean isGet(Method method) {
    return method.equals(HttpConstants.Method.GET);
  }

  private boolean isHead(Method method) {
    return method.equals(HttpConstants.Method.HEAD);
  }
}
