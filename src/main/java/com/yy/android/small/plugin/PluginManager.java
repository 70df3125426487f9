/*
 * Single enum instance that acts as a registry of dependencies keyed by Class, with every map
 * access synchronized on the map itself. It also answers plugin queries with fixed results: every
 * plugin is active and loaded, lists are empty, and requests complete at once. register checks
 * that the instance is assignable to its key class, so query's unchecked cast returns that type.
 * getApplication casts the context held by BasicConfig.
 */
package com.yy.android.small.plugin;

import android.app.Application;

import com.yy.android.small.Small;
import com.yy.android.small.pluginbase.IPluginManager;
import com.yy.mobile.config.BasicConfig;
import com.yy.small.pluginmanager.OnPluginUpdateFinishListener;
import com.yy.small.pluginmanager.PluginService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum PluginManager implements IPluginManager{
    INSTANCE;

    /**
     * 布局插件的dependencies
     */
    private final Map<Class, Object> mDependenciesMap = new HashMap<>();

    /**
     * Lookup uses the exact Class key, so an object registered under a subclass key is not found
     * by querying its superclass. When nothing is registered for the key, the result is null.
     */
    @Override
    public <T> T query(Class<T> clazz){
        // 由于T本身就是从clazz中推断出来的, 所以加了其他校验也是多余的
        if(clazz == null)
            throw new NullPointerException("clazz is null");

        synchronized (mDependenciesMap){
            @SuppressWarnings("unchecked")
            final T ret = (T) mDependenciesMap.get(clazz);
            return ret;
        }
    }

    @Override
    public <T> void register(Class<T> clazz, T t) {
        if(clazz == null)
            throw new NullPointerException("clazz is null");

        if(t == null)
            throw new NullPointerException("obj is null");

        // For example, register(Runnable.class, aThread) passes this check, while
        // register(String.class, anInteger) throws IllegalArgumentException.
        if(!clazz.isAssignableFrom(t.getClass()))
            throw new IllegalArgumentException(String.format("obj (Type: %s) is not an instance of %s", t.getClass(), clazz));

        synchronized (mDependenciesMap){
            // A second registration for the same class replaces the first.
            mDependenciesMap.put(clazz, t);
        }
    }

    @Override
    public <T> void unregister(Class<T> clazz){
        if(clazz == null)
            throw new NullPointerException("clazz is null");

        synchronized (mDependenciesMap){
            // Removing a class that was never registered leaves the map unchanged.
            mDependenciesMap.remove(clazz);
        }
    }


    public boolean isPluginActive(String pluginId) {
        return true;
    }

    /**
     * Returns whether the given plugin is loaded.
     * @param pluginId the ID of the query plugin
     * @return {@code true} if the plugin is loaded, {@code false} otherwise
     */
    public boolean isPluginLoaded(String pluginId) {
        return true;
    }

    /**
     * 返回可用的插件列表， 不包括系统内置的
     */
    public List<Plugin> pluginList() {
        // Collections.emptyList is immutable, so adding to the result throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    public List<Plugin> getRunningPluginList() {
        return Collections.emptyList();
    }

    public Object addLoadPluginRequest(String pluginId, Small.OnSetupListener listener) {
        // The listener runs before null is returned.
        listener.onSetup(Small.SetupResult.PluginSetupSuccess);
        return null;
    }

    public Object addUpdatePluginsRequest(List<Integer> loadMode, List<String> plugins, OnPluginUpdateFinishListener listener) {
        listener.onFinish(true);
        return null;
    }

    public Map<String, String> getRnPluginList() {
        return Collections.emptyMap();
    }

    public boolean removeUpdatePluginsRequest(Object o) {
        // Forwards to PluginService, which returns true for any handle.
        return PluginService.removeUpdatePluginsRequest(o);
    }

    public boolean removeLoadPluginRequest(Object o) {
        return true;
    }

    @Override
    public Application getApplication() {
        // If the stored context is not an Application, this cast throws ClassCastException.
        return (Application) BasicConfig.getInstance().getAppContext();
    }
}
