/*
 * Lists instructions and opens the one tapped in whatever app handles its URL. onCreate reads the
 * WITH_RIGHT boolean extra and passes it to Instruction.getInstructions to choose the list. It
 * binds that list through InstructionAdapter. A tap sends an ACTION_VIEW intent for that
 * instruction's URL, and home in the action bar closes the screen.
 */
package mx.uv.registrationresultsuv.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import mx.uv.registrationresultsuv.R;
import mx.uv.registrationresultsuv.adapters.InstructionAdapter;
import mx.uv.registrationresultsuv.model.Instruction;

public class ActInstructions extends SherlockFragmentActivity {
  private ActionBar ab;

  private ListView              lvw_instructions;
  private InstructionAdapter adapter;

  private boolean withRight;

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);

    setContentView(R.layout.act_instructions);

    getActivityActionBar();

    // The activity must be started with extras, as ActResult does. When the intent has no extras,
    // getExtras() returns null and this line throws.
    withRight = getIntent().getExtras().getBoolean("WITH_RIGHT");

    lvw_instructions = (ListView) findViewById(R.id.lvw_instructions);
    adapter = new InstructionAdapter(this, R.layout.row_instruction, Instruction.getInstructions(this, withRight));
    lvw_instructions.setAdapter(adapter);
    lvw_instructions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemClick((Instruction) parent.getItemAtPosition(position));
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
   * Any app that handles ACTION_VIEW for the URI opens it. If none is installed, startActivity
   * throws ActivityNotFoundException.
   */
  private void itemClick(Instruction instruction) {
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(instruction.getUrl()));
    startActivity(i);
  }

}
