/*
 * Decides the CorsAction for one request origin. The constructor resolves the configured Origin
 * for originName through the kernel, and process dispatches on the request kind to a visit method.
 * Each CORS request kind calls origin.map with three branches: the first receives a SingleOrigin,
 * the second builds a public response, and the third blocks with a reason naming the request.
 * Non-CORS requests get NoCorsHeaders whatever the origin.
 */
package org.mule.modules.cors.kernel;

import java.util.Map;

import org.mule.modules.cors.kernel.configuration.origin.Origin;
import org.mule.modules.cors.kernel.configuration.origin.SingleOrigin;
import org.mule.modules.cors.kernel.configuration.parser.PreflightHeaderParser;
import org.mule.modules.cors.kernel.parser.CollectionParser;
import org.mule.modules.cors.kernel.request.ActualRequest;
import org.mule.modules.cors.kernel.request.CorsRequest;
import org.mule.modules.cors.kernel.request.NoCorsRequest;
import org.mule.modules.cors.kernel.request.PreflightRequest;
import org.mule.modules.cors.kernel.request.SimpleRequest;
import org.mule.modules.cors.kernel.request.visitor.CorsRequestVisitor;
import org.mule.modules.cors.kernel.response.AddCorsHeaders;
import org.mule.modules.cors.kernel.response.BlockRequest;
import org.mule.modules.cors.kernel.response.CorsAction;
import org.mule.modules.cors.kernel.response.NoCorsHeaders;
import org.mule.modules.cors.kernel.response.PublicPreflight;
import org.mule.modules.cors.kernel.response.SinglePreflight;

public class BasicCors implements Cors, CorsRequestVisitor<CorsAction>
{

    private final String originName;

    private final Origin origin;

    private final CollectionParser parser;

    private final PreflightHeaderParser preflightHeaderParser;

    public BasicCors(String originName, CorsKernel configuration)
    {
        this.parser = configuration.collectionParser();
        this.originName = originName;
        // Resolved once per instance; CorsKernel.origin returns the first match in its
        // specificity-sorted list, or the default origin when nothing matches.
        this.origin = configuration.origin(originName);
        // Shares the kernel's comma parser, so preflight header values are parsed and joined the
        // same way as the expose headers below.
        this.preflightHeaderParser = new PreflightHeaderParser(parser);
    }

    @Override
    public CorsAction process(CorsRequest request)
    {
        return request.accept(this);
    }

    @Override
    public CorsAction visit(NoCorsRequest noCorsRequest)
    {
        return noCorsHeaders();
    }

    @Override
    public CorsAction visit(PreflightRequest preflightRequest)
    {
        return origin.map(
                origin -> singlePreflightResponse(preflightRequest, origin),
                () -> publicPreflightResponse(preflightRequest),
                () -> blockRequest("Preflight request " + preflightRequest + " failed to validate."));
    }

    @Override
    public CorsAction visit(ActualRequest actualRequest)
    {
        // After a preflight, a single origin also advertises its expose headers, while a public
        // origin gets only the basic headers.
        return origin.map(
                origin -> addCorsHeaderWithExposeHeaders(origin),
                () -> addCorsHeaders(),
                () -> blockRequest("Actual request after preflight " + actualRequest + " failed to validate."));
    }

    @Override
    public CorsAction visit(SimpleRequest simpleRequest)
    {
        // Simple requests get the same basic headers for single and public origins; expose headers
        // are added only for actual requests.
        return origin.map(
                origin -> addCorsHeaders(),
                () -> addCorsHeaders(),
                () -> blockRequest("Simple request " + simpleRequest + " failed to validate."));
    }

    private CorsAction addCorsHeaderWithExposeHeaders(SingleOrigin singleOrigin)
    {
        CorsAction corsAction = addCorsHeaders();
        // When no expose headers are configured, the header is left out rather than sent empty;
        // otherwise a list such as X-A and X-B is joined by the comma parser.
        if (!singleOrigin.exposeHeaders().isEmpty())
        {
            corsAction.addHeader("Access-Control-Expose-Headers", parser.join(singleOrigin.exposeHeaders()));
        }
        return corsAction;
    }

    private CorsAction blockRequest(String reason)
    {
        return new BlockRequest(originName, reason);
    }

    private CorsAction noCorsHeaders()
    {
        return new NoCorsHeaders(originName);
    }

    private CorsAction addCorsHeaders()
    {
        return new AddCorsHeaders(originName, origin.url());
    }

    private PublicPreflight publicPreflightResponse(PreflightRequest preflightRequest)
    {
        // A public preflight echoes back the methods and headers the request asked for, parsed
        // into response headers, together with the configured URL.
        String configuredUrl = origin.url();
        Map<String, String> preflightHeaders = preflightHeaderParser
                .parseMethodAndHeaders(preflightRequest.methods(), preflightRequest.headers());
        return new PublicPreflight(originName, configuredUrl, preflightHeaders);
    }

    private CorsAction singlePreflightResponse(PreflightRequest preflightRequest, SingleOrigin origin)
    {
        // For a single origin the headers come from the origin's configuration, not the request;
        // updateActionIfValid then checks the request against it, and an empty result falls back
        // to a block action.
        Map<String, String> headers = preflightHeaderParser.parse(origin);
        return new SinglePreflight(originName, origin, headers)
                .updateActionIfValid(preflightRequest)
                .orElse(blockRequest(
                        "Single preflight request " + preflightRequest +
                        " failed to validate."));
    }


}
