package com.wa.sdk.csc;

import android.content.Context;

/**
 * Base type for customer-service components, registered under module "CSC".
 */
public abstract class WAICsc {

    public abstract void initialize(Context context);

    public abstract boolean isOpenAiHelp();

    public abstract void openAiHelpV2();

    public abstract void openGameReviewAiHelp();

    public abstract void setSDKLanguage(String language);
}
