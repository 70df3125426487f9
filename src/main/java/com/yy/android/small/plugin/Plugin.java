/*
 * Holds one plugin's metadata: id, launch mode, actions, version, package name and a com type.
 * Build info and a dependency map are set afterwards through package-private setters. Callers
 * filter plugin lists with the match methods, which compare launch mode and com type exactly and
 * actions after trimming. The library path is derived from the APK file's directory.
 */
package com.yy.android.small.plugin;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public class Plugin {

    private static final String TAG = "Plugin";

    private static final String PLUGIN_CURRENT_VERSION = "small-plugin-version";

    private String mId;
    private String mVersion;
    private String mBuildVersion;
    private String mBuildDate;
    private File mApkFile;
    private String mPackageName;
    private int mComType;

    /**
     * Starts as an empty map, so dependedInfo() is non-null until setDependedInfo replaces it. The
     * setter stores the passed reference itself.
     */
    private HashMap<String, String> mDependedInfo = new HashMap<>();

    private String[] mActions;
    private String mActionString;
    /**
     * Package-private, so other classes in this package can read it directly.
     */
    int mLaunchMode;

    public Plugin(String pluginId, int launchMode, String action, String currentVersion, String packageName, int comType) {
        this.mId = pluginId;
        this.mLaunchMode = launchMode;
        if (action != null) {
            this.mActionString = action;
            // Splitting on commas keeps surrounding spaces, so "a, b" becomes ["a", " b"].
            // matchAction trims both sides, so "b" still matches.
            this.mActions = action.split(",");
        }
        this.mVersion = currentVersion;
        this.mPackageName = packageName;
        this.mComType = comType;
    }

    void setBuildVersion(String buildVersion) {
        this.mBuildVersion = buildVersion;
    }

    String buildVersion() {
        return mBuildVersion;
    }

    void setDependedInfo(HashMap<String, String> dependedInfo) {
        mDependedInfo = dependedInfo;
    }

    HashMap<String, String> dependedInfo() {
        return mDependedInfo;
    }

    public boolean matchLaunchMode(int launchMode) {
        return mLaunchMode == launchMode;
    }

    /**
     * A non-empty action matches when its trimmed form equals any trimmed entry; a plugin with no
     * actions never matches one. A null or empty action matches only plugins without actions. For
     * example, action "" was split into [""], of length 1, so that plugin does not match null.
     */
    public boolean matchAction(final String action) {
        if(!TextUtils.isEmpty(action)) {
            if (mActions == null || mActions.length == 0) {
                return false;
            }
            String ac = action.trim();
            for (String s : mActions) {
                if(ac.equals(s.trim())){
                    return true;
                }
            }
            return false;
        } else {
            return mActions == null || mActions.length == 0;
        }
    }

    public String[] getAction(){
        return mActions;
    }

    public String getActionString(){
        return mActionString;
    }

    public String id() {
        return mId;
    }

    public String version() {
        return mVersion;
    }

    public String packageName() {
        return mPackageName;
    }

    public File apkFile() {
        return mApkFile;
    }

    void setBuildDate(String buildDate) {
        this.mBuildDate = buildDate;
    }

    public String buildDate() {
        return mBuildDate;
    }

    public String getLibraryPath() {
        if(mApkFile!=null) {
            // The APK's sibling "lib" directory, so /data/p/a.apk gives /data/p/lib. Without an
            // APK file the result is null.
            File file = new File(mApkFile.getParentFile(),"lib");
            return file.getPath();
        }
        return null;
    }

    public boolean matchComType(int comType) {
        return mComType == comType;
    }
}
