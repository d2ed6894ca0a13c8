/*
 * Shows a splash without an action bar for about two seconds, then replaces itself with
 * MainActivity. onCreate hides the bar and starts SplashDelayAsync. That task sleeps on a
 * background thread, then on the main thread launches MainActivity and finishes the splash.
 */
package mx.uv.registrationresultsuv.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.logging.Level;
import java.util.logging.Logger;

import mx.uv.registrationresultsuv.R;

public class ActSplash extends SherlockFragmentActivity {
  private ActionBar ab;

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);

    setContentView(R.layout.act_splash);

    getActivityActionBar();

    new SplashDelayAsync().execute();
  }

  // Back is ignored while the splash is shown.
  @Override
  public void onBackPressed() {
  }

  private boolean getActivityActionBar() {
    boolean ok = true;
    try {
      ab = getSupportActionBar();
      if (ab != null) {
        ab.hide();
      }
    } catch (Exception ex) {
      Log.d(getString(R.string.app_name), ex.getMessage());
      ok = false;
    }

    return ok;
  }

  private class SplashDelayAsync extends AsyncTask<Void, Void, Boolean> {

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Boolean doInBackground(Void... noParams) {
      try {
        // Sleeping in doInBackground keeps the main thread free to draw the splash. An
        // interruption is logged and the task still returns true, so MainActivity then opens
        // early.
        Thread.sleep(2000);
      } catch (InterruptedException ex) {
        Logger.getLogger(ActSplash.class.getName()).log(Level.SEVERE, null, ex);
      }
      return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
      // The splash finishes once MainActivity starts, so Back there leaves the app.
      Intent i = new Intent(getApplicationContext(), MainActivity.class);
      startActivity(i);
      finish();
    }
  }

}
