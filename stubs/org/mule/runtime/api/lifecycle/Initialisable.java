// Stand-in for the runtime's Initialisable of the same name, written from its callers in this project.
package org.mule.runtime.api.lifecycle;

/**
 * A component that is prepared once, after it is configured and before it is used.
 */
public interface Initialisable
{

    void initialise();
}
