/*
 * Hosts the libGDX game on Android and holds one games client, made in onCreate. A sign-in request
 * counts as success when the client is already connected or its connect() returns true, and one of
 * the two abstract callbacks runs either way.
 */
package com.selvebex.monsterfarm;

import android.app.AlertDialog;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Base of the game's activity: the libGDX host plus the games client's sign-in. Starting a sign-in
 * connects the client and reports the outcome through onSignInSucceeded or onSignInFailed.
 */
public abstract class BaseGameActivity extends AndroidApplication {
	private GoogleApiClient mApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApiClient = new GoogleApiClient();
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public boolean isSignedIn() {
		return mApiClient != null && mApiClient.isConnected();
	}

	/**
	 * Call only after onCreate. Before it the client is null: isSignedIn then returns false, but
	 * the connect() call that follows would throw.
	 */
	public void beginUserInitiatedSignIn() {
		if (isSignedIn() || mApiClient.connect()) {
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
