package org.mule.modules.cors.kernel.configuration.origin;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 *
 * Wildcard origin means that everything could match this origin and then
 * everything is allowed.
 */
public class PublicOrigin extends Origin {

    /**
     * Takes the every-origin branch. WildcardOrigin is a SingleOrigin and takes the single-origin
     * branch instead.
     */
    @Override
    public <ReturnType> ReturnType map(Function<SingleOrigin, ReturnType> originClosure, Supplier<ReturnType> everyOriginClosure, Supplier<ReturnType> noOriginClosure) {
        return everyOriginClosure.get();
    }

    @Override
    public boolean matches(String domain) {
        return true;
    }

    @Override
    public boolean publicResource() {
        return true;
    }

    @Override
    public String url() {
        return "*";
    }
}
