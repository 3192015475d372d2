/*
 * Adapts AIHelp to the SDK's WAICsc customer-service interface by forwarding each call to the
 * shared AiHelpCscManager. All calls share that manager's single init flag and user-info handling.
 */
package com.wa.sdk.aihelp.csc;

import android.content.Context;

import com.wa.sdk.csc.WAICsc;

/**
 * <pre>
 *     desc   : AiHelp CSC
 * </pre>
 *
 */

public class WAAiHelpCsc extends WAICsc {

    @Override
    public void initialize(Context context) {
        // Repeated calls reach the manager, which returns early once it has initialized.
        AiHelpCscManager.getInstance().init(context);
    }

    @Override
    public boolean isOpenAiHelp() {
        return AiHelpCscManager.getInstance().isOpenAiHelp();
    }

    @Override
    public void openAiHelpV2() {
        AiHelpCscManager.getInstance().openAiHelpV2();
    }

    @Override
    public void openGameReviewAiHelp() {
        AiHelpCscManager.getInstance().openGameReviewAiHelp();
    }

    @Override
    public void setSDKLanguage(String language) {
        AiHelpCscManager.getInstance().setSdkLanguage(language);
    }

}
