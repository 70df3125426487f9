/*
 * Immutable event that carries an intent plus an optional activity and parent view.
 * Small.startAction posts it on RxBus for a subscriber to act on.
 */
package com.yy.android.small;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

public final class SmallAction {

    @NonNull
    public final Intent intent;

    @Nullable
    public final Activity activity;

    @Nullable
    public final ViewGroup parentView;

    public SmallAction(@NonNull Intent intent, @Nullable Activity activity, @Nullable ViewGroup parentView) {
        this.intent = intent;
        this.activity = activity;
        this.parentView = parentView;
    }
}
