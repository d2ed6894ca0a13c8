/*
 * Lists the persons carried by a Request and opens the result screen for the one tapped. onCreate
 * takes the Request from the REQUEST extra and feeds getPersons() to PersonAdapter. itemClick
 * forwards the chosen Person to ActResult as the PERSON extra. Home in the action bar closes the
 * screen.
 */
package mx.uv.registrationresultsuv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import mx.uv.registrationresultsuv.R;
import mx.uv.registrationresultsuv.adapters.PersonAdapter;
import mx.uv.registrationresultsuv.model.Person;
import mx.uv.registrationresultsuv.model.Request;

public class ActPersons extends SherlockFragmentActivity {
  private ActionBar ab;

  private ListView      lvw_person;
  private PersonAdapter adapter;

  private Request request;

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);

    setContentView(R.layout.act_persons);

    getActivityActionBar();

    // Requires a Request stored under REQUEST, as MainActivity supplies when its search returns
    // TOO_MANY_RESULTS. When the intent has no extras, getExtras() is null and this line throws.
    request = (Request) getIntent().getExtras().getSerializable("REQUEST");

    lvw_person = (ListView) findViewById(R.id.lvw_person);
    adapter = new PersonAdapter(this, R.layout.row_person, request.getPersons());
    lvw_person.setAdapter(adapter);
    lvw_person.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemClick((Person) parent.getItemAtPosition(position));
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

  /**
   * The Person travels as a Serializable extra under PERSON, the same key ActResult reads in its
   * onCreate.
   */
  private void itemClick(Person person) {
    Intent i = new Intent(getApplicationContext(), ActResult.class);
    i.putExtra("PERSON", person);
    startActivity(i);
  }
}
