/*
 * Empty marker bounding the endpoint type parameter of test environments.
 */
package org.mule.modules.cors.kernel.endpoint;

public interface KernelTestEndpoint
{

}
