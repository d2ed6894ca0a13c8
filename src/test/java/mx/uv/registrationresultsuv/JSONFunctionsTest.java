package mx.uv.registrationresultsuv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mx.uv.registrationresultsuv.jsonparser.JSONFunctions;
import mx.uv.registrationresultsuv.model.Person;
import mx.uv.registrationresultsuv.model.Request;
import mx.uv.registrationresultsuv.model.Request.Status;
import mx.uv.registrationresultsuv.model.Result;

import org.json.JSONException;
import org.junit.Test;

/** How the service's answers are read (org.json from android-all; no Android host needed). */
public class JSONFunctionsTest {

  private static final String PERSON = "{\"folio\": \"S1\", \"nombre\": \"ANA  DE LA CRUZ\", \"solicitudes\": "
      + "[{\"area\": \"CIENCIAS DE LA SALUD\", \"programa\": \"MEDICO CIRUJANO\", \"resultado\": \"Con derecho\", "
      + "\"lugar\": \"7\", \"region\": \"POZA RICA-TUXPAN\", \"modalidad\": \"ESCOLARIZADO\"}]}";

  private static Request search(int status, int persons) throws JSONException {
    String list = persons == 0 ? "" : PERSON + (", " + PERSON).repeat(persons - 1);
    return JSONFunctions.parseResultRequest("{\"status\": " + status + ", \"resultados\": [" + list + "]}");
  }

  @Test
  public void theStatusCodeAndTheNumberOfPersonsGiveTheRequestsStatus() throws JSONException {
    assertEquals(Status.NA, search(0, 1).getStatus());
    assertEquals(Status.OK, search(1, 0).getStatus());
    assertEquals(Status.OK, search(1, 1).getStatus());
    assertEquals(Status.TOO_MANY_RESULTS, search(1, 2).getStatus());
    assertEquals(Status.TOO_MANY_RESULTS, search(2, 1).getStatus());
    assertEquals(2, search(2, 2).getPersons().size());
    Request unknown = search(7, 1);
    assertEquals(Status.NA, unknown.getStatus());
    assertTrue(unknown.getPersons().isEmpty());

    assertEquals(Status.OK, JSONFunctions.parseFolioRequest("{\"status\": 1}").getStatus());
    assertEquals(Status.NA, JSONFunctions.parseFolioRequest("{\"status\": 0}").getStatus());
    assertEquals(Status.NA, JSONFunctions.parseFolioRequest("{\"status\": 3}").getStatus());
  }

  @Test
  public void namesAndPlacesAreRecasedWhileFolioResultAndNumberStayAsSent() throws JSONException {
    Person person = search(1, 1).getPersons().get(0);
    assertEquals("S1", person.getFolio());
    assertEquals("Ana  De La Cruz", person.getName());
    Result result = person.getResults().get(0);
    assertEquals("Ciencias De La Salud", result.getArea());
    assertEquals("Medico Cirujano", result.getCareer());
    assertEquals("Con derecho", result.getAccepted());
    assertEquals("7", result.getNumber());
    assertEquals("Poza Rica-tuxpan", result.getRegion());
    assertEquals("Escolarizado", result.getType());
  }

  @Test(expected = JSONException.class)
  public void aPersonWithoutAFieldFailsTheWholeAnswer() throws JSONException {
    JSONFunctions.parseResultRequest("{\"status\": 1, \"resultados\": [" + PERSON.replace("\"nombre\"", "\"name\"") + "]}");
  }
}
