/*
 * Sends a typed email address to the folio request service and reports the outcome. btnSubmitClick
 * hides the keyboard and checks network, length and email format, then starts RequestFolioAsync.
 * That task disables the button and shows a non-cancelable sending dialog, then fetches and parses
 * the response off the main thread. Back on the main thread it closes the dialog and shows a sent
 * or not-sent dialog, or a toast when nothing was parsed.
 */
package mx.uv.registrationresultsuv.activities;

import android.content.Context;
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
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.net.MalformedURLException;

import mx.uv.registrationresultsuv.R;
import mx.uv.registrationresultsuv.fragments.dialogs.DlgMailNotSent;
import mx.uv.registrationresultsuv.fragments.dialogs.DlgMailSent;
import mx.uv.registrationresultsuv.fragments.dialogs.DlgSendingMail;
import mx.uv.registrationresultsuv.jsonparser.JSONFunctions;
import mx.uv.registrationresultsuv.model.Request;
import mx.uv.registrationresultsuv.net.RequestClient;
import mx.uv.registrationresultsuv.util.C;
import mx.uv.registrationresultsuv.util.EmailValidator;
import mx.uv.registrationresultsuv.util.NetworkUtil;
import mx.uv.registrationresultsuv.util.ToastUtil;

import org.json.JSONException;

public class ActRequestFolio extends SherlockFragmentActivity implements ActivityInterface {
  private ActionBar ab;

  /**
   * Set only by the DLG_SENDING_EMAIL case and read only by DLG_CLOSE_SENDING_EMAIL, so the close
   * step dismisses the latest sending dialog created.
   */
  private DlgSendingMail dlgSendingMail;

  private Button btn_submit;
  private EditText etx_mail;

  @Override
  public void onCreate(Bundle icicle) {
    // Must run before super.onCreate and setContentView, because window features can only be
    // requested before content is set. It enables the indeterminate indicator that setPBVisibility
    // toggles.
    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

    super.onCreate(icicle);

    setContentView(R.layout.act_request_folio);
    this.setPBVisibility(false);
    getActivityActionBar();

    etx_mail        = (EditText) findViewById(R.id.etx_mail);
    btn_submit      = (Button) findViewById(R.id.btn_submit);

    btn_submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        btnSubmitClick();
      }
    });

    // A sending dialog restored after a rotation has no task left to dismiss it.
    DlgSendingMail restored = (DlgSendingMail) getSupportFragmentManager().findFragmentByTag("dlg_searching");
    if (restored != null) {
      restored.dismiss();
    }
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

  /**
   * Maps the int codes from C to dialogs; any other code does nothing. All three dialogs shown
   * here are non-cancelable, so Back does not close them. The sent and not-sent dialogs share one
   * tag.
   */
  public void showFragmentDialog(int dialog) {
    FragmentManager fm = getSupportFragmentManager();

    switch (dialog) {
      case C.DLG_SENDING_EMAIL:
        dlgSendingMail = new DlgSendingMail();
        dlgSendingMail.setCancelable(false);
        dlgSendingMail.show(fm, "dlg_searching");
        break;
      case C.DLG_CLOSE_SENDING_EMAIL:
        // Any exception from dismiss is dropped, so onPostExecute still goes on to show the
        // outcome.
        try {
          if (dlgSendingMail != null)
            dlgSendingMail.dismiss();
        } catch (Exception ex) {
        }
        break;
      case C.DLG_EMAIL_SEND:
        DlgMailSent dlgMailSent = new DlgMailSent();
        dlgMailSent.setCancelable(false);
        dlgMailSent.show(fm, "dlg_service_not_available");
        break;
      case C.DLG_EMAIL_NOT_SEND:
        DlgMailNotSent dlgMailNotSent = new DlgMailNotSent();
        dlgMailNotSent.setCancelable(false);
        dlgMailNotSent.show(fm, "dlg_service_not_available");
        break;
    }
  }

  // Request the folio by mail.
  private void btnSubmitClick() {

    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    if (NetworkUtil.HaveNetworkConnection(this)) {
      EmailValidator validator = new EmailValidator();

      // Checks run in order: network, then more than one character, then EmailValidator. Each
      // failure shows its own toast and sends nothing. For example, "a" gets the fill-the-form
      // toast, while "ab" reaches the validator.
      if (etx_mail.getText().toString().length() > 1) {

        if (validator.validate(etx_mail.getText().toString())) {
          new RequestFolioAsync().execute();
        } else {
          ToastUtil.longToast(getApplicationContext(), R.string.toast_invalid);
        }

      } else {
        ToastUtil.longToast(getApplicationContext(), R.string.toast_fill_the_form);
      }
    } else {
      ToastUtil.longToast(getApplicationContext(), R.string.toast_no_network_connection);
    }
  }

  @Override
  public void setPBVisibility(Boolean visibility) {
    // Sets both the platform and the support indicators, so the spinner follows the flag on either
    // action bar implementation.
    setProgressBarIndeterminate(visibility);
    setProgressBarIndeterminateVisibility(visibility);
    setSupportProgressBarIndeterminate(visibility);
    setSupportProgressBarIndeterminateVisibility(visibility);
  }

  private class RequestFolioAsync extends AsyncTask<Void, Void, Request> {
    @Override
    protected void onPreExecute() {
      btn_submit.setEnabled(false);
      showFragmentDialog(C.DLG_SENDING_EMAIL);
    }

    @Override
    protected Request doInBackground(Void... params) {
      Request r = null;

      try {
        // Reads the field again on the background thread, so the address sent is what it holds
        // when the task runs. A JSON, URL or IO failure leaves r null.
        r = JSONFunctions.parseFolioRequest(RequestClient.folioUrl(etx_mail.getText().toString()));
      } catch (JSONException ex) {
      } catch (MalformedURLException ex) {
      } catch (IOException ex) {
      }

      return r;
    }

    @Override
    protected void onPostExecute(Request r) {
      btn_submit.setEnabled(true);
      // The sending dialog closes first. Status OK then shows the sent dialog, and any other
      // status shows the not-sent dialog. A null result shows only the service-not-available
      // toast.
      showFragmentDialog(C.DLG_CLOSE_SENDING_EMAIL);

      if (r != null) {
        if (r.getStatus().equals(Request.Status.OK)) {
          showFragmentDialog(C.DLG_EMAIL_SEND);
        } else {
          showFragmentDialog(C.DLG_EMAIL_NOT_SEND);
        }
      } else {
        ToastUtil.longToast(getApplicationContext(), R.string.tvw_service_not_available);
      }
    }
  }
}
