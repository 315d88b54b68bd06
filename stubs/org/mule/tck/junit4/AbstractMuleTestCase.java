// Stand-in for the runtime's test framework base class of the same name, written from its callers in this project.
package org.mule.tck.junit4;

/**
 * Base of the runtime independent test cases; it adds nothing here.
 */
public abstract class AbstractMuleTestCase
{

}
