package org.mule.modules.cors.kernel.request;

import org.mule.modules.cors.kernel.request.attributes.RequestAttributes;
import org.mule.modules.cors.kernel.request.visitor.CorsRequestVisitor;
import org.mule.runtime.http.api.domain.CaseInsensitiveMultiMap;

/**
 * A request that does not contain an 'Origin' header associated. This is not a
 * cors request and no information is present.
 */
public class NoCorsRequest extends CorsRequest {

    /**
     * Backed by an empty header map, so it carries no request information, yet attributes is never
     * null.
     */
    public NoCorsRequest() {
        super(new RequestAttributes(new CaseInsensitiveMultiMap()));
    }

    @Override
    public <T> T accept(CorsRequestVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
