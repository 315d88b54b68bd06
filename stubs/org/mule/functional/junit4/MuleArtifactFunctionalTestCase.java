// Stand-in for the runtime's artifact test runner of the same name, written from its callers in this project.
// The real one starts the host runtime with an application; that runtime is not here, so this only lets the
// functional suites compile.
package org.mule.functional.junit4;

/**
 * Base of the test cases that run against a deployed artifact; it adds nothing here.
 */
public abstract class MuleArtifactFunctionalTestCase
{

}
