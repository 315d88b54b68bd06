package org.mule.modules.cors.kernel.configuration.origin;

import java.util.function.Function;
import java.util.function.Supplier;

import org.mule.modules.cors.kernel.CorsKernel;

/**
 *
 * An origin controlled by the CORS configuration: a single origin, every origin
 * (a public resource) or no origin at all.
 */
public abstract class Origin {

    /**
     * The origin that applies when a request's origin matches no configured one.
     */
    public static Origin noOrigin() {
        return new NoOrigin();
    }

    /**
     * Calls the closure of this kind of origin: the first for a single origin, the second for
     * every origin and the third for no origin.
     */
    public abstract <ReturnType> ReturnType map(Function<SingleOrigin, ReturnType> originClosure, Supplier<ReturnType> everyOriginClosure, Supplier<ReturnType> noOriginClosure);

    public abstract boolean matches(String domain);

    public abstract boolean publicResource();

    public abstract String url();

    /**
     * Prepares this origin for the kernel that configures it. Origins with nothing to prepare keep
     * this as it is.
     */
    public void initialise(CorsKernel corsKernel) {
    }
}
