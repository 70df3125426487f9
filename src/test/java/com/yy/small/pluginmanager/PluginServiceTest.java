/*
 * Tests PluginService's lifecycle contract and its static start helper, which reports its result
 * through a listener.
 */
package com.yy.small.pluginmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginServiceTest {

    @Test
    public void startsButCannotBeBound() {
        // buildService().create().startCommand() drives the service through onCreate and one
        // onStartCommand, as the system would.
        PluginService service = Robolectric.buildService(PluginService.class).create().startCommand(0, 1).get();
        // START_STICKY asks the system to recreate the service after it is killed.
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 2));
        assertThrows(UnsupportedOperationException.class, () -> service.onBind(new Intent()));
    }

    @Test
    public void startCallsBackTrue() {
        List<Boolean> results = new ArrayList<>();
        // The listener is expected to be called with true before start returns.
        PluginService.start(results::add);

        assertEquals(Arrays.asList(true), results);
    }
}
