/*
 * Robolectric tests pin down the observable behaviour of Small's static entry points. startAction
 * overloads publish SmallAction events on the shared default RxBus, captured by a subscription
 * that filters by type. Request, set-up and activation methods are expected to report success
 * through their callbacks before returning, since results are asserted right after the calls. The
 * first assertion of the set-up test depends on Small's static set-up state not having been
 * completed earlier.
 */
package com.yy.android.small;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import com.yy.mobile.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class SmallTest {

    @Test
    public void startActionPostsOneSmallActionPerCall() {
        List<SmallAction> received = new ArrayList<>();
        // ofType on the bus lets only SmallAction events into the list, and PublishSubject
        // delivers on the posting thread, so each event is recorded before its post call returns.
        Disposable subscription = RxBus.getDefault().register(SmallAction.class).subscribe(received::add);
        // get() without create() gives an Activity instance with no lifecycle driven, which is
        // enough to pass as a reference.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        FrameLayout container = new FrameLayout(activity);
        Intent first = new Intent("first");
        Intent second = new Intent("second");
        Intent third = new Intent("third");

        Small.startAction(first, activity);
        Small.startAction(second, activity, container);
        // The boolean overload takes no Activity, so its action is expected to carry null for both
        // activity and parent view.
        Small.startAction(third, true);
        // Posting a non-SmallAction checks the type filter: if it leaked through, the count below
        // would be 4 instead of 3.
        RxBus.getDefault().post("not a SmallAction");
        // Disposing before asserting stops later posts to the shared singleton bus from changing
        // the list.
        subscription.dispose();

        assertEquals(3, received.size());
        assertAction(received.get(0), first, activity, null);
        assertAction(received.get(1), second, activity, container);
        assertAction(received.get(2), third, null, null);
    }

    /**
     * assertSame checks identity, so startAction must pass the caller's own objects through rather
     * than copies.
     */
    private static void assertAction(SmallAction action, Intent intent, Activity activity, FrameLayout container) {
        assertSame(intent, action.intent);
        assertSame(activity, action.activity);
        assertSame(container, action.parentView);
    }

    @Test
    public void requestsCallTheirListenerWithSuccess() {
        List<Object> results = new ArrayList<>();
        Small.addSetUpPluginRequest("plugin", results::add);
        Small.addUpdatePluginsRequest(Arrays.asList(Small.Const.LOAD_MODE_LAUNCH), results::add);
        Small.addUpdatePluginsRequest(Small.Const.LOAD_MODE_NEEDED, results::add);
        // The three overloads take a list of load modes, a single mode, or a mode plus a list of
        // plugin ids.
        Small.addUpdatePluginsRequest(Small.Const.LOAD_MODE_PLUGIN_CENTER, Arrays.asList("plugin"), results::add);

        // One mixed list keeps call order, so it also checks that each callback ran before the
        // next request was added.
        assertEquals(Arrays.asList(Small.SetupResult.PluginSetupSuccess, true, true, true), results);
    }

    @Test
    public void setUpCallsBackSuccessAndIsThenDone() {
        List<Small.SetupResult> results = new ArrayList<>();
        assertFalse(Small.hasSetUp());
        Small.setUp(results::add, true);

        assertEquals(Arrays.asList(Small.SetupResult.PluginSetupSuccess), results);
        assertTrue(Small.hasSetUp());
    }

    @Test
    public void activePluginCallsBackSuccess() {
        List<Small.ActivePluginResult> results = new ArrayList<>();
        Small.activePlugin(results::add);

        assertEquals(Arrays.asList(Small.ActivePluginResult.PluginActiveSuccess), results);
    }

    @Test
    public void currentProcessNameIsTheRunningAppsProcess() {
        Application application = RuntimeEnvironment.getApplication();
        // Under Robolectric the application runs in a process named after its package.
        assertEquals(application.getPackageName(), Small.currentProcessName(application));
    }
}
