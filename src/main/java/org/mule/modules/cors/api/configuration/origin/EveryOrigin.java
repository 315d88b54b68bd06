/*
 * Public-resource origin: it matches any request URL, reports "*" as its URL, and always takes the
 * every-origin branch of map.
 */
package org.mule.modules.cors.api.configuration.origin;

import java.util.function.Function;
import java.util.function.Supplier;

import org.mule.runtime.extension.api.annotation.Alias;

@Alias("public-resource")
public class EveryOrigin extends Origin {
    @Override
    public <ReturnType> ReturnType map(Function<SingleOrigin, ReturnType> originClosure, Supplier<ReturnType> everyOriginClosure, Supplier<ReturnType> noOriginClosure) {
        return everyOriginClosure.get();
    }

    @Override
    public boolean hasUrl(String originUrl) {
        // Because of this, origin lookup never falls through to NoOrigin once a public resource is
        // configured.
        return true;
    }

    @Override
    public String url() {
        return "*";
    }
}
