package org.mule.modules.cors.kernel;

import org.mule.modules.cors.kernel.request.CorsRequest;
import org.mule.modules.cors.kernel.response.CorsAction;

/**
 * Performs validation based on a {@link CorsKernel}'s configuration, calculating
 * the {@link CorsAction} to take for a request. It's used by {@link CorsKernel}
 * to validate a request.
 */
public interface Cors
{
    /**
     * Validates the given request based on the configuration.
     *
     * @param request to validate
     * @return the CorsAction to validate the request.
     */
    CorsAction process(CorsRequest request);

}
