/*
 * Checks that b4xorderedmap and b4xset keep insertion order. Replacing a value keeps its key's
 * place, removing a key and adding it again moves it to the end, and removing an unknown key is
 * ignored. Export, restore and clear are checked as well. Each map starts with keys b, a, c
 * holding values 1, 2, 3.
 */
package game.maker.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderedMapTest {
	/**
	 * Creates an App first because _initialize takes main.activityBA; the order b, a, c is not
	 * sorted, so the order checks can tell insertion order from sorted order.
	 */
	private static b4xorderedmap map() throws Exception {
		new App();
		b4xorderedmap m = new b4xorderedmap();
		m._initialize(main.activityBA);
		m._put("b", 1);
		m._put("a", 2);
		m._put("c", 3);
		return m;
	}

	@Test
	public void putOfAnExistingKeyKeepsItsPlaceAndRemoveDropsIt() throws Exception {
		b4xorderedmap m = map();
		// Putting 4 under b keeps b first: the keys stay b, a, c and the values become 4, 2, 3.
		m._put("b", 4);
		assertEquals(Arrays.asList("b", "a", "c"), m._getkeys().getObject());
		assertEquals(Arrays.asList(4, 2, 3), m._getvalues().getObject());
		m._remove("a");
		// Removing the absent key x must change nothing and must not fail.
		m._remove("x");
		assertEquals(Arrays.asList("b", "c"), m._getkeys().getObject());
		assertEquals(2, m._getsize());
		assertFalse(m._containskey("a"));
		assertEquals("none", m._getordefault("a", "none"));
		assertEquals(3, m._getordefault("c", "none"));
		// a, added again after its removal, goes to the end: b, c, a.
		m._put("a", 5);
		assertEquals(Arrays.asList("b", "c", "a"), m._getkeys().getObject());
		m._clear();
		assertEquals(0, m._getsize());
		assertEquals(0, m._getkeys().getSize());
	}

	@Test
	public void restoreGivesBackTheExportedMap() throws Exception {
		b4xorderedmap m = map();
		b4xorderedmap copy = new b4xorderedmap();
		copy._initialize(main.activityBA);
		copy._restore(m._export());
		assertEquals(Arrays.asList("b", "a", "c"), copy._getkeys().getObject());
		assertEquals(2, copy._get("a"));
	}

	@Test
	public void setKeepsEachItemOnceInOrder() throws Exception {
		new App();
		b4xset set = new b4xset();
		set._initialize(main.activityBA);
		set.add("x");
		set.add("y");
		// The second add of x is ignored, so the size stays 2; after removing x and adding it
		// again, x comes after y.
		set.add("x");
		assertEquals(2, set.getSize());
		assertTrue(set.contains("y"));
		set.remove("x");
		assertFalse(set.contains("x"));
		set.add("x");
		assertEquals(Arrays.asList("y", "x"), set.getKeys().getObject());
		set.clear();
		assertEquals(0, set.getSize());
	}
}
