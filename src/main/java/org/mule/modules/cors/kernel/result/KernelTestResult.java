/*
 * Read-only view of one test response: payload, status code, CORS headers and named headers.
 */
package org.mule.modules.cors.kernel.result;

import java.util.List;

public interface KernelTestResult
{

    Object payload();

    List<String> corsHeaders();

    String header(String headerName);

    int statusCode();

}
