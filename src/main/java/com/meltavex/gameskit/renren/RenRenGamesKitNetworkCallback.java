/*
 * Implemented by the receiver; before each result the service checks isValid(), then calls exactly
 * one of the other two.
 */
package com.meltavex.gameskit.renren;

/**
 * Receives each report's result on the main thread, while isValid() is true.
 */
public interface RenRenGamesKitNetworkCallback {
	void onSuccess(RenRenGamesKitHttpRequestItem request);

	void onFailure(RenRenGamesKitHttpRequestItem request);

	boolean isValid();
}
