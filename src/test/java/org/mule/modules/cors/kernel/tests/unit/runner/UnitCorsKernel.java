/*
 * Wraps CorsKernel for tests, swapping the argument order and calling initialise() in the
 * constructor, so each instance can validate requests without a separate setup step.
 */
package org.mule.modules.cors.kernel.tests.unit.runner;

import java.util.List;

import org.mule.modules.cors.kernel.CorsKernel;
import org.mule.modules.cors.kernel.configuration.origin.Origin;

public class UnitCorsKernel extends CorsKernel {
    public UnitCorsKernel(boolean allowCredentials, List<Origin> origins) {
        super(origins, allowCredentials);
        initialise();
    }
}
