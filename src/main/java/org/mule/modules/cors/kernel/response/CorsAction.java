/*
 * Base of all response actions: holds the origin and a mutable header map that addHeader fills,
 * and requires each subclass to route itself to a CorsResponseVisitor.
 */
package org.mule.modules.cors.kernel.response;

import java.util.Map;

import org.mule.modules.cors.kernel.response.visitor.CorsResponseVisitor;

public abstract class CorsAction {

  private final Map<String, String> headers;
  /**
   * Not final, so subclasses can replace it with the sender's origin.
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

  public CorsAction addHeader(String key, String value) {
    headers.put(key, value);
    return this;
  }

  protected void resetAccessControlAllowHeaders() {
    headers.remove("Access-Control-Allow-Headers");
  }
}
