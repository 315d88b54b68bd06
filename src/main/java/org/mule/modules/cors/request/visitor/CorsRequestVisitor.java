/*
 * Declares one visit overload per request kind, so a caller can compute a result of type T for
 * each of the four kinds without type checks.
 */
package org.mule.modules.cors.request.visitor;

import org.mule.modules.cors.request.ActualRequest;
import org.mule.modules.cors.request.NoCorsRequest;
import org.mule.modules.cors.request.PreflightRequest;
import org.mule.modules.cors.request.SimpleRequest;

public interface CorsRequestVisitor<T> {
  T visit(NoCorsRequest noCorsRequest);
  T visit(ActualRequest actualRequest);
  T visit(SimpleRequest simpleRequest);
  T visit(PreflightRequest preflightRequest);
}
