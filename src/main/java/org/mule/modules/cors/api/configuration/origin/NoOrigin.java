/*
 * Result of an origin lookup that found nothing. It matches no URL, takes the no-origin branch of
 * map, and has no URL to give.
 */
package org.mule.modules.cors.api.configuration.origin;

import java.util.function.Function;
import java.util.function.Supplier;

import org.mule.modules.cors.configuration.exception.NoOriginException;

public class NoOrigin extends Origin {
    @Override
    public <ReturnType> ReturnType map(Function<SingleOrigin, ReturnType> originClosure, Supplier<ReturnType> everyOriginClosure, Supplier<ReturnType> noOriginClosure) {
        return noOriginClosure.get();
    }

    @Override
    public boolean hasUrl(String originUrl) {
        return false;
    }

    @Override
    public String url() {
        // Callers must branch through map before reading the URL; BasicCors reads it only in the
        // single and every branches.
        throw new NoOriginException("Trying to request url to a no-origin");
    }

    @Override
    public String toString() {
        return "NoOrigin{}";
    }
}
