/*
 * Tests Plugin's matching predicates against values given to its constructor. The action string is
 * treated as a comma-separated list, while launch mode and component type are compared as
 * integers.
 */
package com.yy.android.small.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {

    private static Plugin plugin(String action) {
        // The assertions below expect the second argument to be matched by matchLaunchMode and the
        // last by matchComType.
        return new Plugin("id", 1, action, "1.0", "com.example.plugin", 2);
    }

    @Test
    public void matchActionTrimsAndComparesExactly() {
        // Each comma-separated entry is trimmed and compared case-sensitively as a whole string,
        // so a prefix such as "a" does not match.
        Plugin plugin = plugin("a.open, b.open");
        assertTrue(plugin.matchAction("a.open"));
        assertTrue(plugin.matchAction(" b.open "));
        assertFalse(plugin.matchAction("A.open"));
        assertFalse(plugin.matchAction("a"));
        assertFalse(plugin.matchAction(""));
        // With a null action, only an empty or null query matches.
        assertFalse(plugin(null).matchAction("a.open"));
        assertTrue(plugin(null).matchAction(""));
        assertTrue(plugin(null).matchAction(null));
    }

    @Test
    public void matchLaunchModeAndComType() {
        Plugin plugin = plugin(null);
        assertTrue(plugin.matchLaunchMode(1));
        assertFalse(plugin.matchLaunchMode(2));
        assertTrue(plugin.matchComType(2));
        assertFalse(plugin.matchComType(1));
    }
}
