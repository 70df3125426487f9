package com.yy.small.pluginmanager;

/**
 * Told when a plugin update request ends; the host app implements it.
 */
public interface OnPluginUpdateFinishListener {
    /**
     * In the tests, every request gets exactly one call, with true.
     */
    void onFinish(boolean success);
}
