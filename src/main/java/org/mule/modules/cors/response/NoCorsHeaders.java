/*
 * Response action meaning that no CORS headers are added; it keeps the origin and an empty header
 * map.
 */
package org.mule.modules.cors.response;

import java.util.HashMap;

import org.mule.modules.cors.response.visitor.CorsResponseVisitor;

public class NoCorsHeaders extends CorsAction {

  public NoCorsHeaders(String origin) {
    super(origin, new HashMap<>());
  }

  @Override
  public <T> T accept(CorsResponseVisitor<T> statusVisitor) {
    return statusVisitor.visit(this);
  }
}
