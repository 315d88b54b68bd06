/*
 * Builds UnitParameters from the method and headers fields held by the base builder, for tests
 * that call the kernel directly.
 */
package org.mule.modules.cors.kernel.tests.unit.runner;

import org.mule.modules.cors.kernel.attributes.KernelTestAttributesBuilder;

public class UnitAttributesBuilder extends KernelTestAttributesBuilder<UnitParameters> {

    @Override
    public UnitParameters build() {
        return new UnitParameters(method, headers);
    }
}
