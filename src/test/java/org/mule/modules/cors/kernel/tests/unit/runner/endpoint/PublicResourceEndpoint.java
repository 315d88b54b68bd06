package org.mule.modules.cors.kernel.tests.unit.runner.endpoint;

import java.util.Arrays;

import org.mule.modules.cors.kernel.CorsKernel;
import org.mule.modules.cors.kernel.configuration.origin.Origin;
import org.mule.modules.cors.kernel.configuration.origin.PublicOrigin;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitCorsKernel;
import org.mule.modules.cors.kernel.tests.unit.runner.UnitEndpoint;

public class PublicResourceEndpoint extends UnitEndpoint {

  @Override
  public CorsKernel kernel() {
    // Fixed-size single-element list; the flag is false here and true in
    // AllowCredentialsPublicResourceEndpoint.
    return new UnitCorsKernel(false, Arrays.asList(new Origin[]{new PublicOrigin()}));
  }
}
