/*
 * Supplies a unit-test CORS kernel whose only origin is an EveryOrigin, with the first constructor
 * flag false.
 */
package org.mule.modules.cors.tests.unit.runner.endpoint;

import java.util.Arrays;

import org.mule.modules.cors.CorsKernel;
import org.mule.modules.cors.api.configuration.origin.EveryOrigin;
import org.mule.modules.cors.api.configuration.origin.Origin;
import org.mule.modules.cors.tests.unit.runner.UnitCorsKernel;
import org.mule.modules.cors.tests.unit.runner.UnitEndpoint;

public class PublicResourceEndpoint extends UnitEndpoint {

    @Override
    public CorsKernel kernel() {
        // Casting to Origin gives Arrays.asList the List<Origin> type that the kernel constructor
        // receives.
        return new UnitCorsKernel(false, Arrays.asList((Origin) new EveryOrigin()));
    }

}
