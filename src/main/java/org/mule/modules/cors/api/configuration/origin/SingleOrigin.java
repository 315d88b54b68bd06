/*
 * One explicitly configured origin and its preflight settings: URL, max age, allowed methods,
 * allowed headers and exposed headers. map always takes the single-origin branch and passes this
 * object, which gives callers typed access to those settings. The list accessors replace null with
 * a new empty list, which covers the no-argument constructor, where optional parameters can stay
 * null.
 */
package org.mule.modules.cors.api.configuration.origin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import org.mule.modules.cors.configuration.Header;
import org.mule.modules.cors.configuration.Method;
import org.mule.runtime.extension.api.annotation.Alias;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;

@Alias("origin")
public class SingleOrigin extends Origin {

    @Parameter
    private String url;

    @Parameter
    private Long accessControlMaxAge;

    @Optional
    @Parameter
    private List<Method> allowedMethods;

    @Optional
    @Parameter
    private List<Header> allowedHeaders;

    @Optional
    @Parameter
    private List<Header> exposeHeaders;

    /**
     * Used when the framework populates parameters; fields stay null until they are set.
     */
    public SingleOrigin() {
    }

    public SingleOrigin(String url,
                        Long accessControlMaxAge,
                        List<Method> allowedMethods,
                        List<Header> allowedHeaders,
                        List<Header> exposeHeaders) {
        this.url = url;
        this.accessControlMaxAge = accessControlMaxAge;
        // Here null lists are normalized to empty lists up front, unlike the no-argument path,
        // which relies on the accessors.
        this.allowedMethods = allowedMethods != null ? allowedMethods : new ArrayList<>();
        this.allowedHeaders = allowedHeaders != null ? allowedHeaders : new ArrayList<>();
        this.exposeHeaders = exposeHeaders != null ? exposeHeaders : new ArrayList<>();
    }

    @Override
    public <ReturnType> ReturnType map(Function<SingleOrigin, ReturnType> originClosure,
                                       Supplier<ReturnType> everyOriginClosure,
                                       Supplier<ReturnType> noOriginClosure) {
        return originClosure.apply(this);
    }

    @Override
    public boolean hasUrl(String originUrl) {
        return url.equals(originUrl);
    }

    @Override
    public String url() {
        return url;
    }

    public List<Method> methods() {
        // When the field is null, a new list is returned on each call, so adding to it stores
        // nothing.
        return allowedMethods != null ? allowedMethods : new ArrayList<>();
    }

    public List<Header> headers() {
        return allowedHeaders != null ? allowedHeaders : new ArrayList<>();
    }

    public List<Header> exposeHeaders() {
        return exposeHeaders != null ? exposeHeaders : new ArrayList<>();
    }

    public Long accessControlMaxAge() {
        return accessControlMaxAge;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SingleOrigin that = (SingleOrigin) o;

        // The URL is compared ignoring case; every other field must be exactly equal.
        if (!url.equalsIgnoreCase(that.url)) return false;
        if (accessControlMaxAge != null ? !accessControlMaxAge.equals(that.accessControlMaxAge) : that.accessControlMaxAge != null)
            return false;
        if (allowedMethods != null ? !allowedMethods.equals(that.allowedMethods) : that.allowedMethods != null)
            return false;
        if (allowedHeaders != null ? !allowedHeaders.equals(that.allowedHeaders) : that.allowedHeaders != null)
            return false;
        return exposeHeaders != null ? exposeHeaders.equals(that.exposeHeaders) : that.exposeHeaders == null;
    }

    @Override
    public int hashCode() {
        // Only the lowercased URL feeds the hash, so origins that differ only in other settings
        // share a hash and are told apart by equals.
        return url.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return "Origin{" +
               "url='" + url + '\'' +
               ", accessControlMaxAge=" + accessControlMaxAge +
               ", allowedMethods=" + allowedMethods +
               ", allowedHeaders=" + allowedHeaders +
               ", exposeHeaders=" + exposeHeaders +
               '}';
    }
}
