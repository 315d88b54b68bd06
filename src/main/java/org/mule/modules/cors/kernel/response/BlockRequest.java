/*
 * Response action that rejects a request, carrying the origin, an initially empty header map and a
 * reason string, and dispatching to the visitor's BlockRequest overload.
 */
package org.mule.modules.cors.kernel.response;

import java.util.HashMap;

import org.mule.modules.cors.kernel.response.visitor.CorsResponseVisitor;

public class BlockRequest extends CorsAction {

  private final String reason;

  public BlockRequest(String origin, String reason) {
    super(origin, new HashMap<>());
    this.reason = reason;
  }

  @Override
  public <T> T accept(CorsResponseVisitor<T> statusVisitor) {
    return statusVisitor.visit(this);
  }

  public String reason() {
    return reason;
  }

}
