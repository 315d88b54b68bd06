/*
 * Origin bound to one exact url, holding that origin's max age and its allowed methods, allowed
 * headers and exposed headers. The constructor turns null lists into empty ones. initialise must
 * run before the two header-value getters, because it joins the methods and headers once with the
 * kernel's CollectionParser and stores the results. map hands the origin itself to the first
 * closure, so callers get the full configuration only for this class and its subclasses.
 */
package org.mule.modules.cors.kernel.configuration.origin;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import org.mule.modules.cors.kernel.CorsKernel;
import org.mule.modules.cors.kernel.configuration.Header;
import org.mule.modules.cors.kernel.configuration.Method;
import org.mule.modules.cors.kernel.parser.CollectionParser;

public class SingleOrigin extends Origin {

    private String url;
    private Long accessControlMaxAge;
    protected List<Method> allowedMethods;
    private List<Header> allowedHeaders;
    private List<Header> exposeHeaders;
    /**
     * Both stay null until initialise runs. An empty Optional means nothing was configured, so no
     * header is emitted.
     */
    private Optional<String> allowedMethodsHeaderValue;
    private Optional<String> allowedHeadersHeaderValue;

    public SingleOrigin(String url,
                        Long accessControlMaxAge,
                        List<Method> allowedMethods,
                        List<Header> allowedHeaders,
                        List<Header> exposeHeaders) {
        this.url = url;
        this.accessControlMaxAge = accessControlMaxAge;
        this.allowedMethods = allowedMethods != null ? allowedMethods : new ArrayList<>();
        this.allowedHeaders = allowedHeaders != null ? allowedHeaders : new ArrayList<>();
        this.exposeHeaders = exposeHeaders != null ? exposeHeaders : new ArrayList<>();
    }

    @Override
    public void initialise(CorsKernel corsKernel) {
        super.initialise(corsKernel);
        CollectionParser collectionParser = corsKernel.collectionParser();
        // If the methods' values are GET and POST, the default parser stores "GET, POST". An empty
        // list stores Optional.empty rather than an empty string.
        allowedMethodsHeaderValue = methods().size() == 0 ? Optional.empty() : Optional.of(collectionParser.join(methods()));
        allowedHeadersHeaderValue = headers().size() == 0 ? Optional.empty() : Optional.of(collectionParser.join(headers()));
    }

    @Override
    public <ReturnType> ReturnType map(Function<SingleOrigin, ReturnType> originClosure, Supplier<ReturnType> everyOriginClosure, Supplier<ReturnType> noOriginClosure) {
        return originClosure.apply(this);
    }

    @Override
    public boolean matches(String domain) {
        // Exact, case-sensitive comparison, unlike equals, which ignores the case of the url.
        return url.equals(domain);
    }

    @Override
    public boolean publicResource() {
        return false;
    }

    @Override
    public String url() {
        return url;
    }

    public List<Method> methods() {
        // The constructor stores a non-null list, but the field is protected, so a subclass could
        // reassign it to null.
        return allowedMethods != null ? allowedMethods : new ArrayList<>();
    }

    public Optional<String> allowedMethodsHeaderValue() {
        return allowedMethodsHeaderValue;
    }

    public Optional<String> allowedHeadersHeaderValue() {
        return allowedHeadersHeaderValue;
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
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        SingleOrigin that = (SingleOrigin) o;

        // The url is compared ignoring case, which agrees with hashCode lowercasing it, so equal
        // origins hash alike.
        if (!url.equalsIgnoreCase(that.url))
            return false;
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
        // Only the url feeds the hash; origins that differ in other fields may collide but stay
        // unequal.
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
