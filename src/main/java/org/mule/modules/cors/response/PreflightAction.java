/*
 * Abstract preflight response that uses the given URL as its origin, takes the given headers, and
 * remembers the sender origin so it can switch to it later.
 */
package org.mule.modules.cors.response;

import java.util.Map;

import org.mule.modules.cors.response.visitor.CorsResponseVisitor;

public abstract class PreflightAction extends CorsAction {

  private final String senderOrigin;

  public PreflightAction(String senderOrigin, String originUrl, Map<String, String> headers) {
    super(originUrl, headers);
    this.senderOrigin = senderOrigin;
  }

  @Override
  public <T> T accept(CorsResponseVisitor<T> statusVisitor) {
    // The subclasses shown don't override this, so they all reach the single PreflightAction visit
    // overload.
    return statusVisitor.visit(this);
  }

  public PreflightAction overrideOriginWithSender() {
    this.origin = senderOrigin;
    return this;
  }

}
