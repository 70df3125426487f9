/*
 * Tests the singleton PluginManager's type-keyed registry and its application lookup. register
 * stores an instance under a class key, query finds it by that exact key, and unregister removes
 * it. Null arguments are expected to throw NullPointerException, and a value that is not an
 * instance of its key throws IllegalArgumentException. Since INSTANCE outlives each test, the
 * registry test unregisters what it added.
 */
package com.yy.android.small.plugin;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

    private final PluginManager manager = PluginManager.INSTANCE;

    @Test
    public void registerQueryAndUnregister() {
        StringBuilder dependency = new StringBuilder();
        manager.register(CharSequence.class, dependency);
        assertSame(dependency, manager.query(CharSequence.class));
        // Querying by StringBuilder returns null even though the stored object is a StringBuilder,
        // showing lookup uses the registered key, not the value's runtime class.
        assertNull(manager.query(StringBuilder.class));

        manager.unregister(CharSequence.class);
        assertNull(manager.query(CharSequence.class));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void registryRejectsBadArguments() {
        assertThrows(NullPointerException.class, () -> manager.query(null));
        assertThrows(NullPointerException.class, () -> manager.register(null, "x"));
        assertThrows(NullPointerException.class, () -> manager.register(String.class, null));
        assertThrows(NullPointerException.class, () -> manager.unregister(null));
        // The raw cast lets an Integer key with a String value compile; the check must happen at
        // run time.
        assertThrows(IllegalArgumentException.class, () -> manager.register((Class) Integer.class, "x"));
        // A rejected register must leave nothing stored under that key.
        assertNull(manager.query(Integer.class));
    }

    @Test
    public void getApplicationReturnsTheConfiguredApplication() {
        Application application = RuntimeEnvironment.getApplication();
        // getApplication reads the Context held by BasicConfig, so it is set first; the value
        // stays in that process-wide singleton afterwards.
        BasicConfig.getInstance().setAppContext(application);
        assertSame(application, manager.getApplication());
    }
}
