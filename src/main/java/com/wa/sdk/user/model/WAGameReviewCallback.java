package com.wa.sdk.user.model;

/**
 * The user's answer to the game review dialog.
 */
public interface WAGameReviewCallback {

    void onError(int code, String message);

    void onReject();

    void onOpenAiHelp();

    void onReviewComplete();
}
