/*
 * Main search screen, where the user enters an identifier and results are fetched for it.
 * btnSearchClick hides the keyboard and checks network and input length, then starts
 * RequestResultAsync. That task disables the search button and shows a non-cancelable searching
 * dialog, then requests and parses off the main thread. Back on the main thread it closes the
 * dialog and routes by response status to ActResult, ActPersons or a toast. The forgot button
 * opens ActRequestFolio and the menu's about item opens ActAbout.
 */
package mx.uv.registrationresultsuv.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.net.MalformedURLException;

import mx.uv.registrationresultsuv.R;
import mx.uv.registrationresultsuv.fragments.dialogs.DlgNotResourcesFound;
import mx.uv.registrationresultsuv.fragments.dialogs.DlgSearching;
import mx.uv.registrationresultsuv.fragments.dialogs.DlgServiceNotAvailable;
import mx.uv.registrationresultsuv.jsonparser.JSONFunctions;
import mx.uv.registrationresultsuv.model.Request;
import mx.uv.registrationresultsuv.net.RequestClient;
import mx.uv.registrationresultsuv.util.C;
import mx.uv.registrationresultsuv.util.NetworkUtil;
import mx.uv.registrationresultsuv.util.ToastUtil;

import org.json.JSONException;

public class MainActivity extends SherlockFragmentActivity implements ActivityInterface {

  private ActionBar ab;

  /**
   * Set only by the DLG_SEARCHING case and read only by DLG_CLOSE_SEARCHING. It holds the latest
   * searching dialog created.
   */
  private DlgSearching dlgSearching;

  private Button btn_search;
  private Button btn_forgot;
  private EditText etx_id;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must precede super.onCreate and setContentView, because window features can only be
    // requested before content is set.
    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

    super.onCreate(savedInstanceState);

    setContentView(R.layout.main);
    this.setPBVisibility(false);

    getActivityActionBar();

    btn_search = (Button) findViewById(R.id.btn_search);
    btn_forgot = (Button) findViewById(R.id.btn_forgot);
    etx_id   = (EditText) findViewById(R.id.etx_id);

    btn_search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        btnSearchClick();
      }
    });

    btn_forgot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        btnForgotClick();
      }
    });

    // A searching dialog restored after a rotation has no task left to dismiss it.
    DlgSearching restored = (DlgSearching) getSupportFragmentManager().findFragmentByTag("dlg_searching");
    if (restored != null) {
      restored.dismiss();
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    // Returning true shows the inflated main_menu. Its menu_about item is handled in
    // onOptionsItemSelected.
    getSupportMenuInflater().inflate(R.menu.main_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean ok = true;

    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.menu_about:
        Intent i = new Intent(this, ActAbout.class);
        startActivity(i);
        break;
      default:
        ok = super.onOptionsItemSelected(item);
        break;
    }

    return ok;
  }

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

  // Request results.
  private void btnSearchClick() {

    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    if (NetworkUtil.HaveNetworkConnection(this)) {
      // Input needs more than one character: "7" gets the fill-the-form toast and "72" starts the
      // search. No other format check is made before the text reaches RequestClient.requestUrl.
      if (etx_id.getText().toString().length()>1) {
        new RequestResultAsync().execute();
      } else {
        ToastUtil.longToast(getApplicationContext(), R.string.toast_fill_the_form);
      }
    } else {
      ToastUtil.longToast(getApplicationContext(), R.string.toast_no_network_connection);
    }
  }

  // Forgot folio
  private void btnForgotClick() {
    Intent i = new Intent(this, ActRequestFolio.class);
    startActivity(i);
  }

  @Override
  public void setPBVisibility(Boolean visibility) {
    setProgressBarIndeterminate(visibility);
    setProgressBarIndeterminateVisibility(visibility);
    setSupportProgressBarIndeterminate(visibility);
    setSupportProgressBarIndeterminateVisibility(visibility);
  }

  /**
   * Maps the int codes from C to dialogs; any other code does nothing. The searching, no-resources
   * and service-not-available dialogs are all non-cancelable, and the last two share one tag.
   */
  public void showFragmentDialog(int dialog) {
    FragmentManager fm = getSupportFragmentManager();

    switch(dialog) {
      case C.DLG_SEARCHING:
        dlgSearching = new DlgSearching();
        dlgSearching.setCancelable(false);
        dlgSearching.show(fm, "dlg_searching");
        break;
      case C.DLG_NO_RESOURCES:
        DlgNotResourcesFound dlgNotResourcesFound = new DlgNotResourcesFound();
        dlgNotResourcesFound.setCancelable(false);
        dlgNotResourcesFound.show(fm, "dlg_service_not_available");
        break;
      case C.DLG_CLOSE_SEARCHING:
        // Any exception from dismiss is dropped, so onPostExecute still routes the result after
        // trying to close the dialog.
        try {
          if (dlgSearching != null)
            dlgSearching.dismiss();
        } catch (Exception ex) {
        }
        break;
      case C.DLG_SERVICE_NOT_AVAILABLE:
        DlgServiceNotAvailable dlgServiceNotAvailable = new DlgServiceNotAvailable();
        dlgServiceNotAvailable.setCancelable(false);
        dlgServiceNotAvailable.show(fm, "dlg_service_not_available");
        break;
    }
  }

  private class RequestResultAsync extends AsyncTask<Void, Void, Request> {
    @Override
    protected void onPreExecute() {
      btn_search.setEnabled(false);
      showFragmentDialog(C.DLG_SEARCHING);
    }

    @Override
    protected Request doInBackground(Void... params) {
      Request r = null;

      try {
        // Reads the identifier on the background thread when the task runs. JSON, malformed URL
        // and IO failures are all swallowed and leave r null, which leads to the
        // service-not-available toast.
        r = JSONFunctions.parseResultRequest(RequestClient.requestUrl(etx_id.getText().toString()));
      } catch (JSONException ex) {
      } catch (MalformedURLException ex) {
      } catch (IOException ex) {
      }

      return r;
    }

    @Override
    protected void onPostExecute(Request r) {
      showFragmentDialog(C.DLG_CLOSE_SEARCHING);
      btn_search.setEnabled(true);

      if (r != null) {

        // Branches are tested in order. OK with at least one person opens ActResult with only the
        // first person. TOO_MANY_RESULTS hands the whole Request to ActPersons so the user can
        // choose. OK with an empty list shows the no-results toast, and NA shows the warning
        // toast. Any other status does nothing beyond closing the dialog.
        if (r.getStatus().equals(Request.Status.OK) && !r.getPersons().isEmpty()) {
          Intent i = new Intent(getApplicationContext(), ActResult.class);
          i.putExtra("PERSON", r.getPersons().get(0));
          startActivity(i);
        } else if (r.getStatus().equals(Request.Status.TOO_MANY_RESULTS)) {
          Intent i = new Intent(getApplicationContext(), ActPersons.class);
          i.putExtra("REQUEST", r);
          startActivity(i);
        } else if (r.getStatus().equals(Request.Status.OK) && r.getPersons().isEmpty()) {
          ToastUtil.longToast(getApplicationContext(), R.string.toast_no_results);
        } else if (r.getStatus().equals(Request.Status.NA)) {
          ToastUtil.longToast(getApplicationContext(), R.string.toast_warning);
        }

      } else {
        ToastUtil.longToast(getApplicationContext(), R.string.tvw_service_not_available);
      }
    }
  }

}
