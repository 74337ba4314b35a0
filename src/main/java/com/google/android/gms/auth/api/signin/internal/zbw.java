/*
 * Loader callbacks for SignInHubActivity: the loader is a zbc over the activity and all clients
 * from GoogleApiClient.getAllClients(), and when it finishes the activity sets its result and
 * closes.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import loaderapp.LoaderCallbacks;

import loadercontent.Loader;

final class zbw implements LoaderCallbacks {
    final SignInHubActivity zba;

    public zbw(SignInHubActivity hubActivity, zbv callback) {
        this.zba = hubActivity;
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        return new zbc(zba, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        // The loaded object is ignored; result code and data come from SignInHubActivity's static
        // zba and zbb, and setResult runs before finish so the result goes out with the close.
        zba.setResult(SignInHubActivity.zba(zba), SignInHubActivity.zbb(zba));
        zba.finish();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
