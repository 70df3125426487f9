/*
 * Static entry point for plugin setup, update and load requests, activation, action launching and
 * process-name lookup. Setup, update, load and activate calls invoke their listener with a success
 * result at once, on the caller's thread, and return null handles. The list-based update call and
 * the load request reach that result through PluginManager.INSTANCE. The three startAction
 * overloads wrap their arguments in a SmallAction and post it on the default RxBus, so whatever
 * subscribes does the launching. Shared state is the sHasSetUp flag, written by setUp and read by
 * hasSetUp, and sActivitythread_class, which currentProcessName assigns before its fallback
 * getProcessName reads it.
 */
package com.yy.android.small;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.yy.android.small.plugin.Plugin;
import com.yy.android.small.plugin.PluginManager;
import com.yy.mobile.RxBus;
import com.yy.small.pluginmanager.OnPluginUpdateFinishListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * External API
 */
public final class Small {

    public enum SetupResult {
        PluginSetupSuccess,
        PluginSetupFail
    }

    public enum ActivePluginResult {
        PluginActiveSuccess,
        PluginActiveFailed
    }

    public static class Const {
        //使用默认配置
        public static final int LOAD_MODE_NORMAL = -1;
        //仅在应用启动时进行加载的插件
        public static final int LOAD_MODE_LAUNCH = 0;
        //应用启动时只需要配置，允许延时加载的插件, 当接收到action时，触发插件更新流程
        public static final int LOAD_MODE_NEEDED = 1;
        //用户手动更新的插件, 目前藏宝阁带的，带有其它apk的插件
        public static final int LOAD_MODE_PLUGIN_CENTER = 2;

        public static final String ACTION_PLUGIN_FILTER = "action_plugin_filter";
    }

    public interface OnSetupListener {
        void onSetup(final SetupResult result);
    }

    public interface OnActivePluginListener {
        void onActiveComplete(final ActivePluginResult result);
    }

    private static volatile boolean sHasSetUp;

    /**
     * The flag is set before the callback runs, so hasSetUp already returns true inside onSetup.
     * The callback must be non-null and is invoked synchronously.
     */
    public static void setUp(OnSetupListener callback, boolean syncLoad) {
        sHasSetUp = true;
        callback.onSetup(SetupResult.PluginSetupSuccess);
    }

    /**
     * 设置内置插件apk所在的目录
     *
     * @param dir 内置插件apk所在的目录
     */
    public static void setBuiltInPluginsDirectory(String dir) {

    }

    /**
     * @param loadMode  使用某种模式：{@link Const#LOAD_MODE_LAUNCH}， {@link Const#LOAD_MODE_NEEDED}， {@link Const#LOAD_MODE_PLUGIN_CENTER}
     * @return 返回一个可以取消异步的句柄，如果该值为非空，可在不需要的时候调用{@link Small#removeUpdatePluginsRequest}
     */
    public static Object addUpdatePluginsRequest(final List<Integer> loadMode, OnPluginUpdateFinishListener listener) {
        // Passes a null plugin list. The manager calls listener.onFinish(true) before returning
        // null, so no handle ever needs removing.
        return PluginManager.INSTANCE.addUpdatePluginsRequest(loadMode, null, listener);
    }

    /**
     * @param loadMode 使用某种模式：{@link Const#LOAD_MODE_LAUNCH}， {@link Const#LOAD_MODE_NEEDED}， {@link Const#LOAD_MODE_PLUGIN_CENTER}
     * @return 返回一个可以取消异步的句柄，如果该值为非空，可在不需要的时候调用{@link Small#removeUpdatePluginsRequest}
     */
    public static Object addUpdatePluginsRequest(final int loadMode, OnPluginUpdateFinishListener listener) {
        // The int overload goes to the three-argument overload below, not to PluginManager.
        return addUpdatePluginsRequest(loadMode, null, listener);
    }

    /**
     * @return 返回一个可以取消异步的句柄，如果该值为非空，可在不需要的时候调用{@link Small#removeUpdatePluginsRequest}
     */
    public static Object addUpdatePluginsRequest(final int loadMode, List<String> plugins, OnPluginUpdateFinishListener listener) {
        // The listener hears true before this returns. The null result tells callers, per the
        // handle contract above, that there is nothing to cancel.
        listener.onFinish(true);
        return null;
    }

    /**
     * Reports true for any handle, including null.
     */
    public static boolean removeUpdatePluginsRequest(Object o) {
        return true;
    }

    public static Object addSetUpPluginRequest(String pluginId, OnSetupListener listener) {
        // The manager calls onSetup with PluginSetupSuccess and then returns null.
        return PluginManager.INSTANCE.addLoadPluginRequest(pluginId, listener);
    }

    public static boolean removeSetUpPluginRequest(Object o) {
        return true;
    }

    public static boolean hasSetUp() {
        // True once setUp has been called.
        return sHasSetUp;
    }

    public static void updateResource() {

    }

    public static void activePlugin() {

    }

    public static void activePlugin(OnActivePluginListener listener) {
        // The listener receives PluginActiveSuccess synchronously, before this method returns.
        listener.onActiveComplete(ActivePluginResult.PluginActiveSuccess);
    }

    private static void setCorePluginList(final List<String> pluginList) {

    }

    public static void startAction(Intent intent, Activity activity) {
        fakeStartAction(intent, activity, null);
    }

    public static void startAction(Intent intent, Activity activity, final ViewGroup container) {
        fakeStartAction(intent, activity, container);
    }

    /**
     * Posts with neither an activity nor a container, so subscribers get nulls in both SmallAction
     * fields.
     */
    public static void startAction(Intent intent, final boolean optionalAction) {
        fakeStartAction(intent, null, null);
    }

    private static void fakeStartAction(Intent intent, Activity activity, final ViewGroup container) {
        // Each call posts a new event on the shared default bus. The intent is wrapped as given.
        RxBus.getDefault().post(new SmallAction(intent, activity, container));
    }
    /**
     * 某些进程独占的插件, 判断插件是否在本进程运行
     */
    public static boolean isPluginShouldRun(String pluginId) {
        // Answers true for every plugin id.
        return true;
    }

    public static List<Plugin> geShouldRunPluginList() {
        // Yields the manager's pluginList, an immutable empty list, so callers must not add to it.
        return PluginManager.INSTANCE.pluginList();
    }

    public static List<Plugin> getRunningPluginList() {
        return PluginManager.INSTANCE.getRunningPluginList();
    }

    public static void setUid(long uid) {
        // The uid goes to setUidWithoutSave first, then to setLastUid.
        setUidWithoutSave(uid);
        setLastUid(uid);
    }

    public static void setUidWithoutSave(long uid) {

    }

    private static void setLastUid(long uid) {

    }

    @SuppressWarnings("deprecation")
    @Deprecated
    public static void setFirstActivityIntent(Intent intent) {

    }

    //寻找当前进程的包名

    public static Class<?> sActivitythread_class;

    /**
     * Tries the static ActivityThread.currentProcessName through reflection first. If that throws
     * or yields null, it falls back to reading the process name from the application's loaded-apk
     * thread object.
     */
    public static String currentProcessName(Application application) {
        String processName = null;

        // ActivityThread
        try {
            // Cached in a public static field because getProcessName calls getProcessName on this
            // class.
            sActivitythread_class = Class.forName("android.app.ActivityThread");
            Method m = sActivitythread_class.getMethod("currentProcessName");
            m.setAccessible(true);
            processName = (String) m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Reached both when reflection threw and when the method returned null.
        if (processName == null) {
            processName = getProcessName(application);
        }

        return processName;
    }

    private static String getProcessName(Application application) {
        try {
            // Reflection walks Application to mLoadedApk to mActivityThread. Any exception along
            // the chain is printed and turns into a null return.
            Field mLoadedApk = application.getClass().getField("mLoadedApk");
            mLoadedApk.setAccessible(true);
            Object apk = mLoadedApk.get(application);
            Field mActivityThreadField = apk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object activityThread = mActivityThreadField.get(apk);
            // Uses the class stored by currentProcessName. If that lookup never succeeded, the
            // field is null, the resulting exception is caught, and null is returned.
            Method m = sActivitythread_class.getMethod("getProcessName");
            m.setAccessible(true);
            return (String) m.invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
