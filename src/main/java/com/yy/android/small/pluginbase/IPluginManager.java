package com.yy.android.small.pluginbase;

import android.app.Application;

/**
 * 此类在small初始化完成前不应使用
 */
public interface IPluginManager {
    /**
     * 查询插件提供的依赖
     * @param clazz 插件中该依赖的Class
     * @param <T> 查询的类型
     * @return 该依赖，如果没有提供则返回null
     */
    <T> T query(Class<T> clazz);

    /**
     * 注册插件提供(存在的)依赖
     * @param clazz 插件中该依赖的Class
     * @param t 实例
     * @param <T> 注册的类型
     */
    <T> void register(Class<T> clazz, T t);

    /**
     * 注销指定class依赖
     * @param clazz 插件中该依赖的Class
     * @param <T> 注销的类型
     */
    <T> void unregister(Class<T> clazz);

    /**
     * Returns the host Application.
     */
    Application getApplication();
}
