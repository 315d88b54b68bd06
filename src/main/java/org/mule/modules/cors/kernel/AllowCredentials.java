/*
 * Wraps a BasicCors to add credential support: process delegates to the wrapped instance, then
 * sends the resulting action back through this visitor. Blocked and non-CORS actions pass through
 * unchanged, while header-adding and preflight actions have their allowed origin replaced by the
 * sender and gain Access-Control-Allow-Credentials set to true.
 */
package org.mule.modules.cors.kernel;

import org.mule.modules.cors.kernel.request.CorsRequest;
import org.mule.modules.cors.kernel.response.AddCorsHeaders;
import org.mule.modules.cors.kernel.response.BlockRequest;
import org.mule.modules.cors.kernel.response.CorsAction;
import org.mule.modules.cors.kernel.response.NoCorsHeaders;
import org.mule.modules.cors.kernel.response.PreflightAction;
import org.mule.modules.cors.kernel.response.visitor.CorsResponseVisitor;

/**
 * Decorates CORS responses with the credentials header, overriding the allowed
 * origin with the sender. It can be configured as part of the CORS configuration.
 */
public class AllowCredentials implements Cors, CorsResponseVisitor<CorsAction>
{

    private final BasicCors cors;

    public AllowCredentials(BasicCors cors)
    {
        this.cors = cors;
    }

    @Override
    public CorsAction process(CorsRequest request)
    {
        return cors.process(request).accept(this);
    }

    /**
     * Blocked and non-CORS requests get no credentials header, so the action is returned as is.
     */
    @Override
    public CorsAction visit(BlockRequest blockRequest)
    {
        return blockRequest;
    }

    @Override
    public CorsAction visit(NoCorsHeaders noCorsHeaders)
    {
        return noCorsHeaders;
    }

    @Override
    public CorsAction visit(AddCorsHeaders addCorsHeaders)
    {
        return addCorsHeaders.overrideOriginWithSender().addHeader("Access-Control-Allow-Credentials", "true");
    }

    @Override
    public CorsAction visit(PreflightAction preflightResponse)
    {
        return preflightResponse.overrideOriginWithSender().addHeader("Access-Control-Allow-Credentials", "true");
    }
}
