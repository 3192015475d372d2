/*
 * Runs both from the command line and as a test: main hands the class to JUnitCore, which runs its
 * one test under RobolectricTestRunner in a simulated device. The static helpers are shared with
 * MainActivityTest. After each input line the main looper is idled, and report prints only what
 * has appeared since the last report, judged by three remembered fields.
 */
package com.quaririo.ea2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import com.wa.sdk.common.utils.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs MainActivity under Robolectric on a device with OpenGL ES 2.0, and plays the
 * game's JavaScript and the user from stdin, a line each:
 * NAME MESSAGE (calls the external interface NAME), back, click LABEL, permission grant|deny.
 * It prints what native sends to JS, each toast, each dialog and the log. End of input closes the
 * app.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Set before runClasses so that the runner sees it when it starts.
     */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Runs the run() test below; failure traces go to stderr, and the exit status is 0 only
        // when it passed.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Makes the device report OpenGL ES 2.0, as the engine requires. */
    static void deviceWithGlEs2() {
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 is 2.0
        // (MainActivityTest uses 0x10000 for 1.0).
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    static EgretNativeAndroid engine(MainActivity activity) throws ReflectiveOperationException {
        // Reads the activity's private nativeAndroid field; renaming that field breaks every
        // caller with NoSuchFieldException.
        Field field = MainActivity.class.getDeclaredField("nativeAndroid");
        field.setAccessible(true);
        return (EgretNativeAndroid) field.get(activity);
    }

    /** Taps the button with the label on the dialog on screen; false when there is none. */
    static boolean click(String label) {
        // Only the most recent dialog is searched; a hidden or dismissed one counts as none.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        // Buttons are tried positive, neutral, negative; the first visible one whose text equals
        // the label is pressed.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null && button.getVisibility() == Button.VISIBLE && label.contentEquals(button.getText())) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }

    /** Answers the last permission prompt as the user would, through the framework's dispatch. */
    static boolean answerPermission(MainActivity activity, boolean grant) {
        // Answers the last recorded request; calling again without a new request answers that same
        // one again.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return false;
        }
        // One result per requested permission, all the same: one permission with grant gives
        // [PERMISSION_GRANTED].
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting in the shadow application too keeps later permission checks in line with
            // the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Calls the hidden Activity method by reflection, so the answer takes the same dispatch
        // path as on a device before onRequestPermissionsResult runs.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /**
     * What report has already printed, so that each prompt, toast and dialog appears once.
     */
    private int toastsShown;
    private android.app.Dialog dialogShown;
    private ShadowActivity.PermissionsRequest promptShown;
    private MainActivity activity;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        deviceWithGlEs2();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The start shows the SDK's debug log too, which MainActivity turns off.
        LogUtil.setDebugMode(true);
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            // Splits once, at the first space: "pay t;p;3" gives the name pay and the message
            // t;p;3, and a lone word gets an empty message.
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            boolean done;
            // back must be the whole line; any other first word that is not click or permission is
            // sent to JS as an interface name.
            if (line.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                done = true;
            } else if (words[0].equals("click")) {
                done = click(rest);
            } else if (words[0].equals("permission")) {
                // Any word other than grant counts as a denial.
                done = answerPermission(activity, rest.equals("grant"));
            } else {
                done = engine(activity).callFromJs(words[0], rest);
            }
            // Idles after every command so that work posted late still runs before report.
            shadowOf(Looper.getMainLooper()).idle();
            if (!done) {
                System.out.println("(nothing to do for: " + line + ")");
            }
            report();
        }
        controller.pause().stop().destroy();
    }

    /**
     * A prompt or dialog counts as new by identity, toasts by count; only the latest toast's text
     * is printed, so two toasts from one command print once.
     */
    private void report() {
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        if (prompt != null && prompt != promptShown) {
            promptShown = prompt;
            System.out.println("[permission prompt] " + Arrays.toString(prompt.requestedPermissions));
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        if (dialog != null && dialog != dialogShown && dialog.isShowing()) {
            dialogShown = dialog;
            ShadowAlertDialog shadow = shadowOf((AlertDialog) dialog);
            StringBuilder buttons = new StringBuilder();
            // Lists the visible buttons in brackets, in positive, neutral, negative order.
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = ((AlertDialog) dialog).getButton(which);
                if (button != null && button.getVisibility() == Button.VISIBLE) {
                    buttons.append(" [").append(button.getText()).append("]");
                }
            }
            System.out.println("[dialog] " + shadow.getTitle() + " | " + shadow.getMessage() + " |" + buttons);
        }
    }
}
