/*
 * Runs a request through an endpoint's CORS kernel and turns the returned action into a test
 * result via the visitor pattern. execute asks the kernel to validate, and accept then dispatches
 * to the visit overload for that action type. Blocked requests and preflights carry no payload,
 * while the other actions carry the payload given at construction. Only added-header and preflight
 * actions get headers, with the allowed origin included.
 */
package org.mule.modules.cors.kernel.tests.unit.runner;

import java.util.HashMap;
import java.util.Map;

import org.mule.modules.cors.kernel.response.AddCorsHeaders;
import org.mule.modules.cors.kernel.response.BlockRequest;
import org.mule.modules.cors.kernel.response.CorsAction;
import org.mule.modules.cors.kernel.response.NoCorsHeaders;
import org.mule.modules.cors.kernel.response.PreflightAction;
import org.mule.modules.cors.kernel.response.visitor.CorsResponseVisitor;
import org.mule.modules.cors.kernel.result.KernelTestResult;

/**
 * This class maps the actions of the CORS kernel to the corresponding kernel results
 * to perform assertions.
 *
 */
public class UnitRunner implements CorsResponseVisitor<KernelTestResult> {
    private final String payload;

    public UnitRunner(String payload) {
        this.payload = payload;
    }

    public KernelTestResult execute(UnitParameters unitParameters, UnitEndpoint endpoint) {
        /* This is the point where the CORS kernel is used */
        final CorsAction corsAction = endpoint.kernel().validate(unitParameters.method(), unitParameters.headers());
        return corsAction.accept(this);
    }

    @Override
    public KernelTestResult visit(BlockRequest blockRequest) {
         // A blocked request yields a null payload and no headers, so assertions can tell it apart
         // from a pass-through, which keeps the payload.
         return new UnitTestResult(null,new HashMap<>());
    }

    @Override
    public KernelTestResult visit(NoCorsHeaders noCorsHeaders) {
        return new UnitTestResult(payload, new HashMap<>());
    }

    @Override
    public KernelTestResult visit(AddCorsHeaders addCorsHeaders) {
        return new UnitTestResult(payload, headersWithOrigin(addCorsHeaders));
    }

    @Override
    public KernelTestResult visit(PreflightAction preflightResponse) {
        return new UnitTestResult(null, headersWithOrigin(preflightResponse));
    }

    /**
     * The origin is put straight into the map returned by headers(), so that map must accept put.
     */
    private Map<String, String> headersWithOrigin(CorsAction corsAction) {
        Map<String, String> headers = corsAction.headers();
        headers.put("Access-Control-Allow-Origin",corsAction.origin());
        return headers;

    }
}
