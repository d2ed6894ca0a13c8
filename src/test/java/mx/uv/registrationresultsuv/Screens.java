package mx.uv.registrationresultsuv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import mx.uv.registrationresultsuv.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What a user does on a screen under Robolectric, and the host's part: opening the next screen. */
final class Screens {

  private static PausedExecutorService background;

  /** Starts the service stand-in, holds background work and opens the main screen. */
  static MainActivity openMainScreen() throws Exception {
    ServiceStub.start();
    holdBackgroundWork();
    return open(MainActivity.class, null);
  }

  /** Holds AsyncTask work until finishWork(); call it before each test. */
  static void holdBackgroundWork() {
    background = new PausedExecutorService();
    ShadowPausedAsyncTask.overrideExecutor(background);
  }

  /** Runs the held background work, then what it posts to the screen. */
  static void finishWork() {
    background.runAll();
    shadowOf(Looper.getMainLooper()).idle();
  }

  static <T extends Activity> T open(Class<T> screen, Intent intent) {
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** Opens the screen that the activity started last, which must be of the given class. */
  static <T extends Activity> T openNext(Activity from, Class<T> screen) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return open(screen, intent);
  }

  /** Taps the field, types the text and taps the button; the held background work waits. */
  static void typeAndTap(Activity activity, int field, String text, int button) {
    EditText edit = (EditText) activity.findViewById(field);
    shadowOf(activity).setCurrentFocus(edit);
    edit.setText(text);
    activity.findViewById(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** typeAndTap, then the work that the tap started runs to its end. */
  static void submit(Activity activity, int field, String text, int button) {
    typeAndTap(activity, field, text, button);
    finishWork();
  }

  /** Opens the screen and starts its work as typeAndTap, then the phone turns while the work waits:
   *  Android makes the screen again. Returns the new screen. */
  static FragmentActivity turnWhileWorking(Class<? extends FragmentActivity> screen, int field, String text,
      int button) {
    ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen).setup();
    typeAndTap(controller.get(), field, text, button);
    return controller.recreate().get();
  }

  static void cutNetwork(Context context) {
    shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(null);
  }

  /** The dialog under that tag, which must be showing, or null. */
  static Fragment shown(FragmentActivity activity, String tag) {
    shadowOf(Looper.getMainLooper()).idle();
    Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
    assertTrue(dialog == null || ((DialogFragment) dialog).getDialog().isShowing());
    return dialog;
  }

  /** Taps the OK button of a dialog, which must close it. */
  static void tapOk(FragmentActivity activity, Fragment dialog) {
    ((DialogFragment) dialog).getDialog().findViewById(R.id.btn_ok_form).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(activity.getSupportFragmentManager().findFragmentByTag(dialog.getTag()));
  }

  static String title(Fragment dialog) {
    return shadowOf(((DialogFragment) dialog).getDialog()).getTitle().toString();
  }

  static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }
}
