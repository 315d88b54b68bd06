/*
 * Request without CORS, built over an empty header map so it has no origin and no request headers;
 * CorsRequestFactory hands out a single shared instance.
 */
package org.mule.modules.cors.request;

import org.mule.modules.cors.request.attributes.RequestAttributes;
import org.mule.modules.cors.request.visitor.CorsRequestVisitor;
import org.mule.runtime.http.api.domain.CaseInsensitiveMultiMap;

public class NoCorsRequest extends CorsRequest {

    public NoCorsRequest() {
        super(new RequestAttributes(new CaseInsensitiveMultiMap()));
    }

    @Override
    public <T> T accept(CorsRequestVisitor<T> visitor) {
        return visitor.visit(this);
    }

}
