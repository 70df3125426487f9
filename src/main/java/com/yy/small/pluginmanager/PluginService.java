/*
 * Android Service that clients cannot bind to and whose start command uses Service's default
 * handling. Its static helpers return fixed results: update requests call the listener with true
 * at once and return null handles, status checks return false, and setUp and handle removal return
 * true. The load-mode values 0 to 2 match those in Small.Const, and 3 is added for async loading.
 */
package com.yy.small.pluginmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

public class PluginService extends Service {
    private static final String TAG = "PluginService";
    private static final String EXTRA_APP_ID = "APP_ID";

    public static final int LOAD_MODE_LAUNCH = 0;
    public static final int LOAD_MODE_NEEDED = 1;
    public static final int LOAD_MODE_PLUGIN_CENTER = 2;
    public static final int LOAD_MODE_ASYNC = 3;

    public PluginService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any bind attempt reaches this throw, so this service offers no binder.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Service's default returns START_STICKY, or START_STICKY_COMPATIBILITY for old target
        // SDKs.
        return super.onStartCommand(intent, flags, startId);
    }

    public static void start(OnPluginUpdateFinishListener callback) {
        callback.onFinish(true);
    }

    public static boolean setUp() {
        return true;
    }


    public static void setUid(long uid) {

    }

    public static void setAppInfo(String appid, String version) {
    }

    public static boolean isNeedUpdate(String packageName) {
        return false;
    }

    public static boolean isUseTestServer() {
        return false;
    }

    public static boolean isInUpdate(String appId) {
        return false;
    }

    /**
     * @return 返回一个可以取消异步的句柄，如果该值为非空，可在不需要的时候调用{@link PluginService#removeUpdatePluginsRequest}
     */
    public static Object addUpdatePluginsRequest(final int loadMode, List<String> plugins, OnPluginUpdateFinishListener listener) {
        // The listener hears true before the null handle returns, so there is never a request to
        // remove.
        listener.onFinish(true);
        return null;
    }

    public static boolean removeUpdatePluginsRequest(Object o) {
        return true;
    }

    public static String getPluginApkFile(String appId, String version, String packageName) {
        return "";
    }

    public static void setBuiltInPluginsDirectory(String dir) {
    }

    public static void checkPlugin(String packageName, String version) {

    }

    public static void setNetType(int netType) {
    }

    public static boolean updateNetType(int netType) {
        // Always reports false, whatever net type is passed.
        return false;
    }
}
