/*
 * Request built for GET, HEAD or a simple POST whose headers all comply; accept dispatches to the
 * visitor's SimpleRequest overload.
 */
package org.mule.modules.cors.request;

import org.mule.modules.cors.request.attributes.RequestAttributes;
import org.mule.modules.cors.request.visitor.CorsRequestVisitor;

public class SimpleRequest extends NonPreflightRequest {

    public SimpleRequest(RequestAttributes attributes) {
        super(attributes);
    }

    @Override
    public <T> T accept(CorsRequestVisitor<T> visitor) {
        return visitor.visit(this);
    }

}
