/*
 * Request built for the OPTIONS method with an origin present; accept dispatches to the visitor's
 * PreflightRequest overload.
 */
package org.mule.modules.cors.request;

import org.mule.modules.cors.request.attributes.RequestAttributes;
import org.mule.modules.cors.request.visitor.CorsRequestVisitor;

public class PreflightRequest extends CorsRequest {

    public PreflightRequest(RequestAttributes attributes) {
        super(attributes);
    }

    @Override
    public <T> T accept(CorsRequestVisitor<T> visitor) {
        return visitor.visit(this);
    }

}
