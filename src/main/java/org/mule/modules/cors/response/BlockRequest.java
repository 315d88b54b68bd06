/*
 * Response action that blocks a request; it carries the origin, an empty header map and a reason
 * string that visitors read through reason().
 */
package org.mule.modules.cors.response;

import java.util.HashMap;

import org.mule.modules.cors.response.visitor.CorsResponseVisitor;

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
