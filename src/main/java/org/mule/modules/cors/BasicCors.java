/*
 * Turns a classified CorsRequest into a CorsAction for one request origin. The constructor
 * resolves the origin name against the kernel's configured origins once. Each visit method then
 * branches three ways through Origin.map: a matching SingleOrigin, the public-resource
 * EveryOrigin, or NoOrigin, which blocks the request. Requests that are not CORS requests get
 * NoCorsHeaders whatever the configuration.
 */
package org.mule.modules.cors;

import java.util.List;
import java.util.Map;

import org.mule.modules.cors.api.configuration.origin.Origin;
import org.mule.modules.cors.api.configuration.origin.SingleOrigin;
import org.mule.modules.cors.configuration.Header;
import org.mule.modules.cors.configuration.Method;
import org.mule.modules.cors.configuration.parser.PreflightHeaderParser;
import org.mule.modules.cors.request.ActualRequest;
import org.mule.modules.cors.request.CorsRequest;
import org.mule.modules.cors.request.NoCorsRequest;
import org.mule.modules.cors.request.PreflightRequest;
import org.mule.modules.cors.request.SimpleRequest;
import org.mule.modules.cors.request.visitor.CorsRequestVisitor;
import org.mule.modules.cors.response.AddCorsHeaders;
import org.mule.modules.cors.response.BlockRequest;
import org.mule.modules.cors.response.CorsAction;
import org.mule.modules.cors.response.NoCorsHeaders;
import org.mule.modules.cors.response.PublicPreflight;
import org.mule.modules.cors.response.SinglePreflight;
import org.mule.modules.parser.CollectionParser;

public class BasicCors implements Cors, CorsRequestVisitor<CorsAction> {

    /**
     * The request's origin string as passed in by the factory, carried into every action built
     * here.
     */
    private final String originName;
    private final Origin origin;

    public BasicCors(String originName, CorsKernel configuration) {
        this.originName = originName;
        // Yields NoOrigin when no configured origin matches. addCorsHeaders and
        // publicPreflightResponse call url(), and they are reached only from the single and every
        // branches, so NoOrigin's throwing url() is not hit.
        this.origin = configuration.origin(originName);
    }

    @Override
    public CorsAction process(CorsRequest request) {
        return request.accept(this);
    }

    @Override
    public CorsAction visit(NoCorsRequest noCorsRequest) {
        return noCorsHeaders();
    }

    @Override
    public CorsAction visit(PreflightRequest preflightRequest) {
        // A single origin checks the requested methods and headers against its own settings. A
        // public resource echoes the requested methods and headers back. An unknown origin is
        // blocked.
        return origin.map(origin -> singlePreflightResponse(preflightRequest, origin),
                          () -> publicPreflightResponse(preflightRequest.methods(), preflightRequest.headers()),
                          () -> blockRequest("Preflight request " + preflightRequest + " failed to validate."));
    }

    @Override
    public CorsAction visit(ActualRequest actualRequest) {
        // Only the single-origin branch after a preflight adds Access-Control-Expose-Headers; the
        // public branch sends the plain headers.
        return origin.map(origin -> addCorsHeaderWithExposeHeaders(origin),
                          () -> addCorsHeaders(),
                          () -> blockRequest("Actual request after preflight " + actualRequest + " failed to validate."));
    }

    @Override
    public CorsAction visit(SimpleRequest simpleRequest) {
        // For simple requests both configured kinds get the same plain headers, and no expose
        // headers are added.
        return origin.map(origin -> addCorsHeaders(),
                          () -> addCorsHeaders(),
                          () -> blockRequest("Simple request " + simpleRequest + " failed to validate."));
    }

    private CorsAction addCorsHeaderWithExposeHeaders(SingleOrigin singleOrigin) {
        CorsAction corsAction = addCorsHeaders();
        // The header is emitted only when at least one expose header is configured; an empty list
        // leaves the action as addCorsHeaders built it.
        if (!singleOrigin.exposeHeaders().isEmpty()) {
            corsAction.addHeader("Access-Control-Expose-Headers", CollectionParser.parser().join(singleOrigin.exposeHeaders()));
        }
        return corsAction;
    }

    private CorsAction blockRequest(String reason) {
        return new BlockRequest(originName, reason);
    }

    private CorsAction noCorsHeaders() {
        return new NoCorsHeaders(originName);
    }

    private CorsAction addCorsHeaders() {
        return new AddCorsHeaders(originName, origin.url());
    }

    /**
     * The allow values come from what the request asked for, not from configuration, and the URL
     * is the public origin's "*".
     */
    private PublicPreflight publicPreflightResponse(List<Method> methods, List<Header> headers) {
        String configuredUrl = origin.url();
        Map<String, String> preflightHeaders = new PreflightHeaderParser().parseMethodAndHeaders(methods, headers);
        return new PublicPreflight(originName, configuredUrl, preflightHeaders);
    }

    private CorsAction singlePreflightResponse(PreflightRequest preflightRequest, SingleOrigin origin) {
        Map<String, String> headers = new PreflightHeaderParser().parse(origin);
        // The fallback BlockRequest is an ordinary argument, so it is built before validate's
        // result is known, even when validation succeeds.
        return new SinglePreflight(origin, headers)
                .validate(preflightRequest.methods(), preflightRequest.headers())
                .orElse(blockRequest("Single preflight request " + preflightRequest + " failed to validate."));
    }

}
