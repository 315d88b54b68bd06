/*
 * Test endpoint whose subclasses supply the CorsKernel that UnitRunner validates requests against.
 */
package org.mule.modules.cors.kernel.tests.unit.runner;

import org.mule.modules.cors.kernel.CorsKernel;
import org.mule.modules.cors.kernel.endpoint.KernelTestEndpoint;

public abstract class UnitEndpoint implements KernelTestEndpoint {
    public abstract CorsKernel kernel();

}
