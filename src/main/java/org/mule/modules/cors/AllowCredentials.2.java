/*
 * Adds credential support on top of a basic CORS decision by visiting the action it returns.
 * Blocked and no-header results pass through unchanged. Header-adding and preflight results get
 * their origin replaced via overrideOriginWithSender and gain an Access-Control-Allow-Credentials
 * header set to true.
 */
package org.mule.modules.cors;

import org.mule.modules.cors.request.CorsRequest;
import org.mule.modules.cors.response.AddCorsHeaders;
import org.mule.modules.cors.response.BlockRequest;
import org.mule.modules.cors.response.CorsAction;
import org.mule.modules.cors.response.NoCorsHeaders;
import org.mule.modules.cors.response.PreflightAction;
import org.mule.modules.cors.response.visitor.CorsResponseVisitor;

public class AllowCredentials implements Cors, CorsResponseVisitor<CorsAction> {

    private final BasicCors cors;

    public AllowCredentials(BasicCors cors) {this.cors = cors;}

    @Override
    public CorsAction process(CorsRequest request) {
        // The wrapped BasicCors decides first; this visitor can only adjust that action, never
        // change which kind it is.
        return cors.process(request).accept(this);
    }

    @Override
    public CorsAction visit(BlockRequest blockRequest) {
        return blockRequest;
    }

    @Override
    public CorsAction visit(NoCorsHeaders noCorsHeaders) {
        return noCorsHeaders;
    }

    @Override
    public CorsAction visit(AddCorsHeaders addCorsHeaders) {
        // Credentials need overrideOriginWithSender in place of whatever origin the basic action
        // carried, so both steps happen together.
        return addCorsHeaders.overrideOriginWithSender().addHeader("Access-Control-Allow-Credentials", "true");
    }

    @Override
    public CorsAction visit(PreflightAction preflightResponse) {
        return preflightResponse.overrideOriginWithSender().addHeader("Access-Control-Allow-Credentials", "true");
    }

}
