package org.mule.modules.cors.kernel.request;

import org.mule.modules.cors.kernel.request.attributes.RequestAttributes;
import org.mule.modules.cors.kernel.request.visitor.CorsRequestVisitor;

/**
 * A cors request that has no 'OPTIONS' method. This is requests that are not
 * preflighted that are part of the real flow.
 */
public class SimpleRequest extends NonPreflightRequest {

    public SimpleRequest(RequestAttributes attributes) {
        super(attributes);
    }

    @Override
    public <T> T accept(CorsRequestVisitor<T> visitor) {
        // Dispatches to the SimpleRequest overload; the shared NonPreflightRequest base does not
        // decide which overload is visited.
        return visitor.visit(this);
    }
}
