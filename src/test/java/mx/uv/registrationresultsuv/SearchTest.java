package mx.uv.registrationresultsuv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import mx.uv.registrationresultsuv.activities.ActPersons;
import mx.uv.registrationresultsuv.activities.ActResult;
import mx.uv.registrationresultsuv.activities.MainActivity;
import mx.uv.registrationresultsuv.fragments.dialogs.DlgSearching;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Looking up results by ID, against the service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

  private MainActivity main;

  @Before
  public void setUp() throws Exception {
    main = Screens.openMainScreen();
  }

  private void search(String id) {
    Screens.submit(main, R.id.etx_id, id, R.id.btn_search);
  }

  @Test
  public void anIdOfOnePersonOpensThatPersonsResults() throws Exception {
    ServiceStub.newOutput();
    Screens.typeAndTap(main, R.id.etx_id, "S21000101", R.id.btn_search);
    assertTrue(Screens.shown(main, "dlg_searching") instanceof DlgSearching);

    Screens.finishWork();
    assertNull(Screens.shown(main, "dlg_searching"));
    assertEquals("Search for S21000101: 1 found" + System.lineSeparator(), ServiceStub.newOutput());
    ActResult result = Screens.openNext(main, ActResult.class);
    View screen = result.getWindow().getDecorView();
    assertEquals("Ana Sofia Hernandez Lopez", Screens.text(screen, R.id.tvw_name));
    assertEquals("S21000101", Screens.text(screen, R.id.tvw_folio));
    assertEquals(2, ((ListView) result.findViewById(R.id.lvw_result)).getChildCount());

    FragmentActivity turned = Screens.turnWhileWorking(MainActivity.class, R.id.etx_id, "S21000101", R.id.btn_search);
    assertNull(Screens.shown(turned, "dlg_searching"));
  }

  @Test
  public void aNameOfSeveralPersonsListsThemAndOpensTheOneTapped() {
    search("martinez");
    ActPersons persons = Screens.openNext(main, ActPersons.class);
    ListView list = (ListView) persons.findViewById(R.id.lvw_person);
    assertEquals(2, list.getChildCount());
    assertEquals("Maria Fernanda Martinez Soto", Screens.text(list.getChildAt(1), R.id.tvw_name));

    shadowOf(list).performItemClick(1);
    ActResult result = Screens.openNext(persons, ActResult.class);
    assertEquals("S21000103", Screens.text(result.getWindow().getDecorView(), R.id.tvw_folio));
  }

  @Test
  public void everyOtherOutcomeIsToldInAToast() throws Exception {
    String[][] cases = {
        {"x", main.getString(R.string.toast_fill_the_form)},
        {"nadie", main.getString(R.string.toast_no_results)},
        {"  ", main.getString(R.string.toast_warning)},   // a blank ID: the service answers status 0
    };
    for (String[] c : cases) {
      search(c[0]);
      assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
    }

    ServiceStub.stop();
    search("S21000101");
    assertEquals(main.getString(R.string.tvw_service_not_available), ShadowToast.getTextOfLatestToast());

    Screens.cutNetwork(main);
    search("S21000101");
    assertEquals(main.getString(R.string.toast_no_network_connection), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(main).getNextStartedActivity());
  }
}
