/*
 * Response action for adding no CORS headers; it keeps the origin and an empty header map and
 * dispatches to its own visitor overload.
 */
package org.mule.modules.cors.kernel.response;

import java.util.HashMap;

import org.mule.modules.cors.kernel.response.visitor.CorsResponseVisitor;

public class NoCorsHeaders extends CorsAction {

  public NoCorsHeaders(String origin) {
    super(origin, new HashMap<>());
  }

  @Override
  public <T> T accept(CorsResponseVisitor<T> statusVisitor) {
    return statusVisitor.visit(this);
  }

}
