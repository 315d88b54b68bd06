/*
 * CorsRequest variant for preflight requests. accept calls the visitor's PreflightRequest
 * overload, so handlers dispatch on the request type without instanceof checks.
 */
package org.mule.modules.cors.kernel.request;

import org.mule.modules.cors.kernel.request.attributes.RequestAttributes;
import org.mule.modules.cors.kernel.request.visitor.CorsRequestVisitor;

/**
 * A preflight request.
 */
public class PreflightRequest extends CorsRequest {

    public PreflightRequest(RequestAttributes attributes) {
        super(attributes);
    }

    @Override
    public <T> T accept(CorsRequestVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
