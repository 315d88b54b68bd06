/*
 * Request that CorsRequestFactory builds when it has an origin but is neither OPTIONS nor simple;
 * accept dispatches to the visitor's ActualRequest overload.
 */
package org.mule.modules.cors.request;

import org.mule.modules.cors.request.attributes.RequestAttributes;
import org.mule.modules.cors.request.visitor.CorsRequestVisitor;

public class ActualRequest extends NonPreflightRequest {

    public ActualRequest(RequestAttributes attributes) {
        super(attributes);
    }

    @Override
    public <T> T accept(CorsRequestVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
