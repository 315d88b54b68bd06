/*
 * Origin variant that matches no domain, is never a public resource and has no url. Its map always
 * runs the no-origin supplier, and url throws instead of returning a value.
 */
package org.mule.modules.cors.kernel.configuration.origin;

import java.util.function.Function;
import java.util.function.Supplier;

import org.mule.modules.cors.kernel.configuration.exception.NoOriginException;

/**
 *
 * No origin means that nothing matches this origin and it has no url.
 */
public class NoOrigin extends Origin {

    @Override
    public <ReturnType> ReturnType map(Function<SingleOrigin, ReturnType> originClosure, Supplier<ReturnType> everyOriginClosure, Supplier<ReturnType> noOriginClosure) {
        return noOriginClosure.get();
    }

    @Override
    public boolean matches(String domain) {
        return false;
    }

    @Override
    public boolean publicResource() {
        return false;
    }

    @Override
    public String url() {
        // Callers must tell the variant apart first, for example through map, before asking for a
        // url; BySpecificity orders NoOrigin without calling url.
        throw new NoOriginException("Trying to request url to a no-origin");
    }

    @Override
    public String toString() {
        return "NoOrigin{}";
    }
}
