package mx.uv.registrationresultsuv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import mx.uv.registrationresultsuv.activities.ActRequestFolio;
import mx.uv.registrationresultsuv.activities.MainActivity;
import mx.uv.registrationresultsuv.fragments.dialogs.DlgMailNotSent;
import mx.uv.registrationresultsuv.fragments.dialogs.DlgMailSent;
import mx.uv.registrationresultsuv.fragments.dialogs.DlgSendingMail;
import mx.uv.registrationresultsuv.util.EmailValidator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Asking for a forgotten folio by e-mail, against the service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestFolioTest {

  private ActRequestFolio folio;

  @Before
  public void setUp() throws Exception {
    MainActivity main = Screens.openMainScreen();
    main.findViewById(R.id.btn_forgot).performClick();
    folio = Screens.openNext(main, ActRequestFolio.class);
  }

  private Fragment request(String mail) {
    Screens.submit(folio, R.id.etx_mail, mail, R.id.btn_submit);
    return Screens.shown(folio, "dlg_service_not_available");
  }

  @Test
  public void aKnownAddressGetsItsFolioMailedAndAnUnknownOneDoesNot() throws Exception {
    ServiceStub.newOutput();
    Screens.typeAndTap(folio, R.id.etx_mail, "luis.martinez@example.com", R.id.btn_submit);
    assertTrue(Screens.shown(folio, "dlg_searching") instanceof DlgSendingMail);
    Screens.finishWork();
    assertNull(Screens.shown(folio, "dlg_searching"));
    Fragment sent = Screens.shown(folio, "dlg_service_not_available");
    assertTrue(sent instanceof DlgMailSent);
    assertEquals(folio.getString(R.string.dlg_mail_sent), Screens.title(sent));
    Screens.tapOk(folio, sent);
    assertEquals("Mail to luis.martinez@example.com: LUIS ALBERTO MARTINEZ RUIZ, your folio is S21000102."
        + System.lineSeparator(), ServiceStub.newOutput());

    Fragment notSent = request("nadie@example.com");
    assertTrue(notSent instanceof DlgMailNotSent);
    Screens.tapOk(folio, notSent);

    FragmentActivity turned = Screens.turnWhileWorking(ActRequestFolio.class, R.id.etx_mail, "nadie@example.com", R.id.btn_submit);
    assertNull(Screens.shown(turned, "dlg_searching"));
  }

  @Test
  public void whatCannotBeSentIsToldInAToast() throws Exception {
    String[][] cases = {
        {"a", folio.getString(R.string.toast_fill_the_form)},
        {"luis.martinez@example", folio.getString(R.string.toast_invalid)},
    };
    for (String[] c : cases) {
      assertNull(request(c[0]));
      assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
    }

    ServiceStub.stop();
    assertNull(request("luis.martinez@example.com"));
    assertEquals(folio.getString(R.string.tvw_service_not_available), ShadowToast.getTextOfLatestToast());

    Screens.cutNetwork(folio);
    assertNull(request("luis.martinez@example.com"));
    assertEquals(folio.getString(R.string.toast_no_network_connection), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void anAddressIsLocalAtDomainDotTld() {
    EmailValidator validator = new EmailValidator();
    assertTrue(validator.validate("ana.hernandez+uv@mail.example.com"));
    for (String bad : new String[] {"ana@example", "@example.com", "ana@", "ana hernandez@example.com",
        "ana@@example.com", "ana@example.c", "ana@.com"}) {
      assertFalse(bad, validator.validate(bad));
    }
  }
}
