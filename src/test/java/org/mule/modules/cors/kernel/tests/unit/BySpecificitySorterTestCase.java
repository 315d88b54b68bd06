/*
 * Checks the order the BySpecificity comparator gives to mixed origin lists: single origins first,
 * then a wildcard origin, then a NoOrigin at the very end, whatever their starting positions. Each
 * test sorts its lists in place and compares them with the exact expected list.
 */
package org.mule.modules.cors.kernel.tests.unit;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.is;

import java.util.List;

import org.junit.Test;
import org.mule.modules.cors.kernel.configuration.origin.BySpecificity;
import org.mule.modules.cors.kernel.configuration.origin.NoOrigin;
import org.mule.modules.cors.kernel.configuration.origin.Origin;
import org.mule.modules.cors.kernel.configuration.origin.SingleOrigin;
import org.mule.modules.cors.kernel.configuration.origin.WildcardOrigin;

public class BySpecificitySorterTestCase {
    /**
     * These fixtures are shared by all tests. The two single origins differ only in name and
     * numeric argument, and every expected result puts "a" before "b".
     */
    Origin singleOriginA 	       = new SingleOrigin("a",19l, emptyList(),emptyList(),emptyList());
    Origin singleOriginB		   = new SingleOrigin("b",1l,  emptyList(),emptyList(),emptyList());
    Origin wildcardOrigin		   = new WildcardOrigin(666l,  emptyList(),emptyList(),emptyList());
    Origin noOrigin =  new NoOrigin();

    @Test
    public void sortSingleOriginsByName() {
        List<Origin> baList = asList(singleOriginB, singleOriginA);
        // A repeated origin must survive sorting, and both copies must end up together after the
        // other single origin.
        List<Origin> babList = asList(singleOriginB, singleOriginA, singleOriginB);

        // Lists from Arrays.asList are fixed in size but still allow sort, which rearranges them
        // in place.
        baList.sort(new BySpecificity());
        babList.sort(new BySpecificity());

        assertThat(baList, is(asList(singleOriginA,singleOriginB)));
        assertThat(babList, is(asList(singleOriginA,singleOriginB,singleOriginB)));
    }

    @Test
    public void wildcardLessSpecificThanSingle() {
        List<Origin> wildAList = asList(wildcardOrigin,singleOriginA);
        List<Origin> aWildList = asList(singleOriginA,wildcardOrigin);
        // With three elements and the wildcard in the middle, this case confirms the wildcard
        // moves past both single origins.
        List<Origin> bWildAList = asList(singleOriginB,wildcardOrigin,singleOriginA);

        wildAList.sort(new BySpecificity());
        aWildList.sort(new BySpecificity());

        bWildAList.sort(new BySpecificity());

        assertThat(wildAList, is(asList(singleOriginA,wildcardOrigin)));
        assertThat(aWildList, is(asList(singleOriginA,wildcardOrigin)));
        assertThat(bWildAList, is(asList(singleOriginA,singleOriginB,wildcardOrigin)));
    }
    
    @Test
    public void noOriginGoesLast() {
        List<Origin> bWildAList = asList(singleOriginB,noOrigin,wildcardOrigin,singleOriginA);

        bWildAList.sort(new BySpecificity());
        assertThat(bWildAList, is(asList(singleOriginA,singleOriginB,wildcardOrigin,noOrigin)));
    }
}
