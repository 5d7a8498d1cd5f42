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
 * argument it is the OBS client's logger: {@code b} holds the level switch its callers read,
 * {@code c} writes a debug line and {@code F} a warning.
 */
public final class p_2 implements OnTitleBarListener, Function1<Object, Object> {
    public final Object a;
    public final int d;
    public Object b;

    public p_2(Object owner, int kind) {
        this.a = owner;
        this.d = kind;
    }

    public p_2(Object levels) {
        this.a = null;
        this.d = -1;
        this.b = levels;
    }

    /** Back closes the screen. */
    @Override
    public void onLeftClick(TitleBar titleBar) {
        ((Activity) a).finish();
    }

    public void c(String message) {
        Log.d("OBS", message);
    }

    public void F(String message, Throwable e) {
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
