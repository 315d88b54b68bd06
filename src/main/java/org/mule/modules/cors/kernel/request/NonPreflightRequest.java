package org.mule.modules.cors.kernel.request;

import org.mule.modules.cors.kernel.request.attributes.RequestAttributes;

/**
 * A cors request that has no 'OPTIONS' method. This is requests that are not
 * preflighted that are part of the real flow.
 */
public abstract class NonPreflightRequest extends CorsRequest {

    /**
     * Shared base of SimpleRequest and ActualRequest; it defines no accept, so each subclass
     * supplies its own.
     */
    public NonPreflightRequest(RequestAttributes attributes) {
        super(attributes);
    }
}
