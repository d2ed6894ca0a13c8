package mx.uv.registrationresultsuv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric standing in for the phone. It does the host's part: opens the
 * launcher activity that the manifest names, lets the splash's delay pass, opens the screen that
 * the splash started, prints that screen's texts and saves it as target/main-screen.png.
 * Not a test (surefire does not pick it up): run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

  @Test
  public void start() throws Exception {
    Screens.holdBackgroundWork();
    Context app = RuntimeEnvironment.getApplication();

    Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    Screens.finishWork();
    Activity main = open(shadowOf(splash).getNextStartedActivity());

    View decor = main.getWindow().getDecorView();
    System.out.println("Screen: " + main.getClass().getSimpleName());
    printTexts(decor);
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Saved target/main-screen.png");
  }

  private static Activity open(Intent intent) throws ClassNotFoundException {
    return Screens.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
      if (shown != null && shown.length() > 0) {
        System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i));
      }
    }
  }
}
