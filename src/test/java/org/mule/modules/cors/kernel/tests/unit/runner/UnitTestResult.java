/*
 * Holds the payload and header map a UnitRunner produced, for assertions. corsHeaders returns the
 * header names as a new list in the map's own iteration order. header returns null for absent
 * names. statusCode is fixed at 200 for every action, including a blocked request.
 */
package org.mule.modules.cors.kernel.tests.unit.runner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.mule.modules.cors.kernel.result.KernelTestResult;

public class UnitTestResult implements KernelTestResult {
    private final String payload;
    private final Map<String,String> headers;

    public UnitTestResult(String payload, Map<String, String> headers) {
        this.payload = payload;
        this.headers = headers;
    }

    @Override
    public Object payload() {
        return payload;
    }

    @Override
    public List<String> corsHeaders() {
        return new ArrayList<>(headers.keySet());
    }

    @Override
    public String header(String headerName) {
        return headers.get(headerName);
    }

    @Override
    public int statusCode() {
        return 200;
    }
}
