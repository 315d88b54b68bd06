/*
 * One visit overload per response action; PublicPreflight and SinglePreflight inherit accept from
 * PreflightAction, so both reach the PreflightAction overload.
 */
package org.mule.modules.cors.kernel.response.visitor;

import org.mule.modules.cors.kernel.response.AddCorsHeaders;
import org.mule.modules.cors.kernel.response.BlockRequest;
import org.mule.modules.cors.kernel.response.NoCorsHeaders;
import org.mule.modules.cors.kernel.response.PreflightAction;

public interface CorsResponseVisitor<T> {
  T visit(BlockRequest blockRequest);

  T visit(NoCorsHeaders noCorsHeaders);

  T visit(AddCorsHeaders addCorsHeaders);

  T visit(PreflightAction preflightAction);
}
