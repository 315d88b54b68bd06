package org.mule.modules.cors.kernel.request;

import org.mule.modules.cors.kernel.request.attributes.RequestAttributes;
import org.mule.modules.cors.kernel.request.visitor.CorsRequestVisitor;

/**
 * A cors request that has no 'OPTIONS' method. This is requests that are not
 * preflighted that are part of the real flow.
 */
public class ActualRequest extends NonPreflightRequest {

    public ActualRequest(RequestAttributes attributes) {
        super(attributes);
    }

    /**
     * Double dispatch picks the visitor's ActualRequest overload without instanceof checks.
     */
    @Override
    public <T> T accept(CorsRequestVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
