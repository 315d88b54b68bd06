/*
 * Common base for preflight responses. It stores the request's origin beside the configured one
 * and dispatches every subclass to the visitor's single PreflightAction overload. It can also swap
 * its origin to the sender's, returning itself.
 */
package org.mule.modules.cors.kernel.response;

import java.util.Map;

import org.mule.modules.cors.kernel.response.visitor.CorsResponseVisitor;

public abstract class PreflightAction extends CorsAction {

  private final String senderOrigin;

  public PreflightAction(String senderOrigin, String originUrl, Map<String, String> headers) {
    super(originUrl, headers);
    this.senderOrigin = senderOrigin;
  }

  @Override
  public <T> T accept(CorsResponseVisitor<T> statusVisitor) {
    return statusVisitor.visit(this);
  }

  public PreflightAction overrideOriginWithSender() {
    this.origin = senderOrigin;
    return this;
  }

}
