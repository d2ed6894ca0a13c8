package mx.uv.registrationresultsuv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import mx.uv.registrationresultsuv.activities.ActAbout;
import mx.uv.registrationresultsuv.activities.ActInstructions;
import mx.uv.registrationresultsuv.activities.ActPersons;
import mx.uv.registrationresultsuv.activities.ActRequestFolio;
import mx.uv.registrationresultsuv.activities.ActResult;
import mx.uv.registrationresultsuv.activities.MainActivity;
import mx.uv.registrationresultsuv.fragments.dialogs.DlgNotResourcesFound;
import mx.uv.registrationresultsuv.fragments.dialogs.DlgSearching;
import mx.uv.registrationresultsuv.fragments.dialogs.DlgServiceNotAvailable;
import mx.uv.registrationresultsuv.util.C;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens after the search, on the stand-in's data; About, Up and the main screen's dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

  private MainActivity main;

  @Before
  public void setUp() throws Exception {
    main = Screens.openMainScreen();
  }

  private ActResult resultsOf(String id) {
    Screens.submit(main, R.id.etx_id, id, R.id.btn_search);
    return Screens.openNext(main, ActResult.class);
  }

  /** Taps the row of a result and checks the icon and text that it shows; returns the steps. */
  private ListView tapRow(ActResult result, int position, int icon, String accepted) {
    ListView rows = (ListView) result.findViewById(R.id.lvw_result);
    View row = rows.getChildAt(position);
    ImageView pass = (ImageView) row.findViewById(R.id.ivw_pass);
    assertEquals(icon, shadowOf(pass.getDrawable()).getCreatedFromResId());
    assertEquals(accepted, Screens.text(row, R.id.tvw_accepted));
    shadowOf(rows).performItemClick(position);
    return (ListView) Screens.openNext(result, ActInstructions.class).findViewById(R.id.lvw_instructions);
  }

  @Test
  public void eachResultRowShowsItsStateAndOpensTheStepsThatFit() {
    ActResult result = resultsOf("S21000101");
    View first = ((ListView) result.findViewById(R.id.lvw_result)).getChildAt(0);
    assertEquals("Economico-administrativa", Screens.text(first, R.id.tvw_area));
    assertEquals("Contaduria", Screens.text(first, R.id.tvw_career));
    assertEquals("Escolarizado", Screens.text(first, R.id.tvw_type));
    assertEquals("Xalapa", Screens.text(first, R.id.tvw_region));
    assertEquals("12", Screens.text(first, R.id.tvw_number));

    ListView steps = tapRow(result, 0, R.drawable.ic_pass, main.getString(R.string.tvw_type_pass));
    assertEquals(4, steps.getChildCount());
    assertEquals(main.getString(R.string.tvw_con_4), Screens.text(steps.getChildAt(3), R.id.tvw_title));
    assertEquals(main.getString(R.string.tvw_con_4_1), Screens.text(steps.getChildAt(3), R.id.tvw_subtitle));

    steps = tapRow(result, 1, R.drawable.ic_fail, main.getString(R.string.tvw_type_fail));
    assertEquals(2, steps.getChildCount());
    assertEquals(main.getString(R.string.tvw_sin_2), Screens.text(steps.getChildAt(1), R.id.tvw_title));

    ActResult neither = resultsOf("S21000103");
    ListView rows = (ListView) neither.findViewById(R.id.lvw_result);
    assertEquals("", Screens.text(rows.getAdapter().getView(0, first, rows), R.id.tvw_accepted));
    steps = tapRow(neither, 0, R.drawable.ic_none, "");
    assertEquals(2, steps.getChildCount());
  }

  @Test
  public void aStepOpensItsPageInTheBrowser() {
    ActResult result = resultsOf("S21000104");
    ListView steps = tapRow(result, 0, R.drawable.ic_pass, main.getString(R.string.tvw_type_pass));
    shadowOf(steps).performItemClick(1);
    Intent view = shadowOf((Activity) steps.getContext()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(main.getString(R.string.tvw_con_url_2), view.getDataString());
  }

  @Test
  public void theAboutItemOpensAboutAndUpClosesEveryScreenButTheSplash() {
    main.getWindow().getDecorView().findViewById(R.id.menu_about).performClick();
    ActAbout about = Screens.openNext(main, ActAbout.class);

    main.findViewById(R.id.btn_forgot).performClick();
    ActRequestFolio folio = Screens.openNext(main, ActRequestFolio.class);

    Screens.submit(main, R.id.etx_id, "martinez", R.id.btn_search);
    ActPersons persons = Screens.openNext(main, ActPersons.class);
    ActResult result = resultsOf("S21000101");
    shadowOf((ListView) result.findViewById(R.id.lvw_result)).performItemClick(0);
    ActInstructions instructions = Screens.openNext(result, ActInstructions.class);

    for (Activity screen : new Activity[] {main, about, folio, persons, result, instructions}) {
      assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
      assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }
  }

  @Test
  public void theMainScreensDialogsOpenAndClose() {
    main.showFragmentDialog(C.DLG_SEARCHING);
    assertTrue(Screens.shown(main, "dlg_searching") instanceof DlgSearching);
    main.showFragmentDialog(C.DLG_CLOSE_SEARCHING);
    assertNull(Screens.shown(main, "dlg_searching"));

    main.showFragmentDialog(C.DLG_NO_RESOURCES);
    Fragment dialog = Screens.shown(main, "dlg_service_not_available");
    assertTrue(dialog instanceof DlgNotResourcesFound);
    Screens.tapOk(main, dialog);

    main.showFragmentDialog(C.DLG_SERVICE_NOT_AVAILABLE);
    dialog = Screens.shown(main, "dlg_service_not_available");
    assertTrue(dialog instanceof DlgServiceNotAvailable);
    Screens.tapOk(main, dialog);
  }
}
