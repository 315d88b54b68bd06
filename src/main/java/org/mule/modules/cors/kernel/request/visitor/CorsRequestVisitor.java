/*
 * Declares one visit overload per request kind, so each CorsRequest subtype can dispatch itself to
 * the matching handler and return a result of type T.
 */
package org.mule.modules.cors.kernel.request.visitor;

import org.mule.modules.cors.kernel.request.ActualRequest;
import org.mule.modules.cors.kernel.request.NoCorsRequest;
import org.mule.modules.cors.kernel.request.PreflightRequest;
import org.mule.modules.cors.kernel.request.SimpleRequest;

public interface CorsRequestVisitor<T> {
  T visit(NoCorsRequest noCorsRequest);

  T visit(ActualRequest actualRequest);

  T visit(SimpleRequest simpleRequest);

  T visit(PreflightRequest preflightRequest);
}
