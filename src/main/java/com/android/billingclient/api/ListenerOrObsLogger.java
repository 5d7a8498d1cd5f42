package com.android.billingclient.api;

import android.app.Activity;
import android.util.Log;

import app.chat.model.NotificationEntry;
import app.room.tvcallbacks.GameRoomUserAction;
import database.DatabaseProxy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * The app's merged helper under this name. Built with (owner, number) it is a title bar's
 * listener whose back closes the owner: 4 the country list of SelectCountryActivity2, 11 the SMS
 * code screen; 7 the conversation list's row action, which removes that conversation. Built with one
 * argument it is the OBS client's logger: {@code levels} holds the level switch its callers read,
 * {@code debug} writes a debug line and {@code warn} a warning.
 */
public final class ListenerOrObsLogger implements OnTitleBarListener, Function1<Object, Object> {
    public final Object owner;
    public final int kind;
    public Object levels;

    public ListenerOrObsLogger(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public ListenerOrObsLogger(Object levels) {
        this.owner = null;
        this.kind = -1;
        this.levels = levels;
    }

    /** Back closes the screen. */
    @Override
    public void onLeftClick(TitleBar titleBar) {
        ((Activity) owner).finish();
    }

    public void debug(String message) {
        Log.d("OBS", message);
    }

    public void warn(String message, Throwable e) {
        Log.w("OBS", message, e);
    }

    /** Kind 7: the conversation of the given row and its messages are deleted (GameRoomUserAction's delete, on the database thread). */
    @Override
    public Object invoke(Object item) {
        final String account = ((NotificationEntry) item).account;
        DatabaseProxy.Companion.postAction(proxy -> {
            new GameRoomUserAction(account, 4).invoke(null);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
