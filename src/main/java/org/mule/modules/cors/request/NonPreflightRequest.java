/*
 * Shared parent for the request kinds other than preflight, adding nothing beyond CorsRequest.
 */
package org.mule.modules.cors.request;

import org.mule.modules.cors.request.attributes.RequestAttributes;

public abstract class NonPreflightRequest extends CorsRequest {

    public NonPreflightRequest(RequestAttributes attributes) {
        super(attributes);
    }

}
