/*
 * Maps a classified request to the CORS action that should be applied.
 */
package org.mule.modules.cors;

import org.mule.modules.cors.request.CorsRequest;
import org.mule.modules.cors.response.CorsAction;

public interface Cors {

    CorsAction process(CorsRequest request);

}
