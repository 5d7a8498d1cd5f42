/*
 * Loader callbacks for SignInHubActivity: creating a loader builds a zbc from the activity and the
 * clients from GoogleApiClient.getAllClients(), and when that loader finishes, the activity
 * records its result and closes.
 */
package com.google.android.gms.auth.api.signin.internal;

import loader.LoaderCallbacks;

import android.os.Bundle;

import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

final class zbw implements LoaderCallbacks {
    final SignInHubActivity zba;

    public zbw(SignInHubActivity activity, zbv zbv) {
        this.zba = activity;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        // The loaded value is only cast and never read, so finishing is what triggers the result.
        Void data = (Void) obj;
        SignInHubActivity signInHubActivity = this.zba;
        // Both the result code and the data come from static helpers on the activity and are set
        // before finish(), so the caller receives them.
        signInHubActivity.setResult(SignInHubActivity.zba(signInHubActivity), SignInHubActivity.zbb(this.zba));
        this.zba.finish();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        return new zbc(this.zba, GoogleApiClient.getAllClients());
    }
}
