/*
 * Base class for the response actions: it holds an origin and a header map, and accept sends the
 * action to the CorsResponseVisitor overload that matches its kind.
 */
package org.mule.modules.cors.response;

import java.util.Map;

import org.mule.modules.cors.response.visitor.CorsResponseVisitor;

public abstract class CorsAction {

  private final Map<String, String> headers;

  /**
   * Protected and not final so that subclasses can replace it with the sender origin.
   */
  protected String origin;

  public CorsAction(String origin, Map<String, String> headers) {
    this.origin = origin;
    this.headers = headers;
  }

  public abstract <T> T accept(CorsResponseVisitor<T> statusVisitor);

  public String origin() {
    return origin;
  }

  public Map<String, String> headers() {
    return headers;
  }

  /**
   * Writes into the same map that headers() returns, and a repeated key replaces the earlier
   * value.
   */
  public CorsAction addHeader(String key, String value) {
    headers.put(key, value);
    return this;
  }
}
