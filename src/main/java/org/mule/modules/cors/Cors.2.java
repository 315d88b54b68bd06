/*
 * Contract turning a classified CORS request into the action to take.
 */
package org.mule.modules.cors;

import org.mule.modules.cors.request.CorsRequest;
import org.mule.modules.cors.response.CorsAction;

public interface Cors {

    CorsAction process(CorsRequest request);
}
