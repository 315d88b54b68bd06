// Stand-in for the runtime's HttpConstants of the same name, written from its callers in this project.
package org.mule.runtime.http.api;

public final class HttpConstants
{

    private HttpConstants()
    {
    }

    /**
     * The HTTP request methods that the code names.
     */
    public enum Method
    {
        GET, HEAD, POST, PUT, OPTIONS
    }
}
