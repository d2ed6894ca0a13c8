/*
 * Shows one person's name, folio and results, and opens the instructions screen for a tapped
 * result. onCreate takes the Person from the PERSON extra, fills both text views and binds
 * getResults() through ResultAdapter. A tap tests whether that result's accepted text contains
 * "Con derecho" and passes the answer to ActInstructions as WITH_RIGHT. Home in the action bar
 * closes the screen.
 */
package mx.uv.registrationresultsuv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import mx.uv.registrationresultsuv.R;
import mx.uv.registrationresultsuv.adapters.ResultAdapter;
import mx.uv.registrationresultsuv.model.Person;
import mx.uv.registrationresultsuv.model.Result;

public class ActResult extends SherlockFragmentActivity {
  private ActionBar ab;

  private TextView      tvw_name;
  private TextView      tvw_folio;
  private ListView      lvw_result;
  private ResultAdapter adapter;

  private Person person;

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);

    setContentView(R.layout.act_result);

    getActivityActionBar();

    // MainActivity and ActPersons both supply PERSON. When the intent has no extras, getExtras()
    // returns null and this line throws.
    person = (Person) getIntent().getExtras().getSerializable("PERSON");

    tvw_name = (TextView) findViewById(R.id.tvw_name);
    tvw_folio = (TextView) findViewById(R.id.tvw_folio);

    lvw_result = (ListView) findViewById(R.id.lvw_result);

    tvw_name.setText(person.getName());
    tvw_folio.setText(person.getFolio());

    adapter = new ResultAdapter(this, R.layout.row_result, person.getResults());
    lvw_result.setAdapter(adapter);
    lvw_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is a case-sensitive substring test on getAccepted(). Any text containing "Con
        // derecho" gives true. Every other value gives false, including a differently cased
        // spelling.
        itemClick(((Result) parent.getItemAtPosition(position)).getAccepted().contains("Con derecho"));
      }
    });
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

  private void itemClick(boolean withRight) {
    Intent i = new Intent(this, ActInstructions.class);
    i.putExtra("WITH_RIGHT", withRight);
    startActivity(i);
  }

}
