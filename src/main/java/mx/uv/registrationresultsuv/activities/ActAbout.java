/*
 * Shows a static about screen and lets the action bar's home button close it. onCreate inflates
 * act_about and then sets up the bar. onOptionsItemSelected finishes on home and hands every other
 * item to the superclass.
 */
package mx.uv.registrationresultsuv.activities;

import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import mx.uv.registrationresultsuv.R;

public class ActAbout extends SherlockFragmentActivity {

  private ActionBar ab;

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);

    setContentView(R.layout.act_about);

    getActivityActionBar();
  }

  /**
   * Returns false only when getting or setting up the support action bar throws, after logging the
   * message. onCreate ignores the returned value.
   */
  private boolean getActivityActionBar() {
    boolean ok = true;
    try {
      ab = getSupportActionBar();
      if (ab != null) {
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayUseLogoEnabled(true);
      }
    } catch (Exception ex) {
      Log.d(getString(R.string.app_name), ex.getMessage());
      ok = false;
    }

    return ok;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean ok = true;

    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      default:
        ok = super.onOptionsItemSelected(item);
        break;
    }

    return ok;
  }

}
