/*
 * Adapts an HTTP method constant to the string form KernelTestParameters takes, using the
 * inherited asString helper, and passes the headers through.
 */
package org.mule.modules.cors.kernel.tests.unit.runner;

import org.mule.modules.cors.kernel.query.KernelTestParameters;
import org.mule.runtime.api.util.MultiMap;
import org.mule.runtime.http.api.HttpConstants;

public class UnitParameters extends KernelTestParameters {
    public UnitParameters(HttpConstants.Method method, MultiMap<String, String> headers) {
        super(asString(method), headers);
    }
}
