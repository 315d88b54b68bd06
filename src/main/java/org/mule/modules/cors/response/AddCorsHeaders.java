/*
 * Response action that adds CORS headers, starting from the configured origin and an empty header
 * map; it keeps the sender's origin so that the origin can be swapped later.
 */
package org.mule.modules.cors.response;

import java.util.HashMap;

import org.mule.modules.cors.response.visitor.CorsResponseVisitor;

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

  /**
   * Changes this action in place rather than making a copy, so origin() then returns the sender
   * origin; it returns this so calls can be chained.
   */
  public AddCorsHeaders overrideOriginWithSender() {
    this.origin = senderOrigin;
    return this;
  }

}
