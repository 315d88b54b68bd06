/*
 * Response action that adds CORS headers, starting with the configured origin and an empty header
 * map; overrideOriginWithSender swaps in the request's Origin and returns the same object for
 * chaining.
 */
package org.mule.modules.cors.kernel.response;

import java.util.HashMap;

import org.mule.modules.cors.kernel.response.visitor.CorsResponseVisitor;

public class AddCorsHeaders extends CorsAction {

  private final String senderOrigin;

  public AddCorsHeaders(String senderOrigin, String configurationOrigin) {
    super(configurationOrigin, new HashMap<>());
    this.senderOrigin = senderOrigin;
  }

  @Override
  public <T> T accept(CorsResponseVisitor<T> statusVisitor) {
    return statusVisitor.visit(this);
  }

  public AddCorsHeaders overrideOriginWithSender() {
    this.origin = senderOrigin;
    return this;
  }

}
