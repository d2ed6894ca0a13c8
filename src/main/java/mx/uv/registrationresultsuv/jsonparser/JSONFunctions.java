/*
 * Turns JSON response text into a Request by mapping the numeric status field to a Request status.
 * For result responses it also fills the Request with persons, each holding its results. The two
 * public parsers are the only entry points. parsePersons, parsePerson and parseResult nest in that
 * order, matching the JSON nesting of results, requests and persons. Name, area, career, region
 * and type are title-cased. The accepted text and the number are kept unchanged. Any missing key
 * or value of the wrong type throws JSONException to the caller.
 */
package mx.uv.registrationresultsuv.jsonparser;

import mx.uv.registrationresultsuv.model.Person;
import mx.uv.registrationresultsuv.model.Request;
import mx.uv.registrationresultsuv.model.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONFunctions {

    /**
     *
     * JSON parse
     *
     */
    // Response fields
    private static final String RESPONSE_STATUS = "status";
    /**
     * These key strings must match the server's Spanish field names exactly, because every lookup
     * below uses them.
     */
    private static final String RESPONSE_RESULTS = "resultados";
    // Person fields
    private static final String PERSON_FOLIO = "folio";
    private static final String PERSON_NAME = "nombre";
    private static final String PERSON_RESULTS = "solicitudes";
    // Results fields
    private static final String RESULT_AREA = "area";
    private static final String RESULT_CAREER = "programa";
    private static final String RESULT_DESC = "resultado";
    private static final String RESULT_NUMBER = "lugar";
    private static final String RESULT_REGION = "region";
    private static final String RESULT_TYPE = "modalidad";

    /**
     * Only reads the status. It gives 0 as NA and 1 as OK, and never reads results.
     */
    public static Request parseFolioRequest(String response) throws JSONException {

        Request r = new Request();
        JSONObject jResult;

        jResult = new JSONObject(response);
        int status = jResult.getInt(RESPONSE_STATUS);

        switch (status) {
            case 0:
                r.setStatus(Request.Status.NA);
                break;

            case 1:
                /* NO Error */
                r.setStatus(Request.Status.OK);
                break;

            // Any other status leaves the status as a new Request has it.
            default:
                break;
        }

        return r;
    }


    /**
     * Statuses 1 and 2 both parse the results array. A response with status 1 still ends as
     * TOO_MANY_RESULTS if it holds more than one person, so callers can rely on OK meaning at most
     * one person.
     */
    public static Request parseResultRequest(String response) throws JSONException {

        Request r = new Request();
        JSONObject jResult;
        JSONArray jPersons;

        jResult = new JSONObject(response);
        int status = jResult.getInt(RESPONSE_STATUS);

        switch (status) {

            case 0:
                r.setStatus(Request.Status.NA);
                break;

            case 1:
                /* Correcto: Se encontró un elemento */
                r.setStatus(Request.Status.OK);

                // With status 1 the results array must be present, or getJSONArray throws
                // JSONException.
                jPersons = jResult.getJSONArray(RESPONSE_RESULTS);
                r = parsePersons(jPersons, r);

                if (r.getPersons().size() > 1) {
                    r.setStatus(Request.Status.TOO_MANY_RESULTS);
                }

                break;

            // Status 2 is marked TOO_MANY_RESULTS before parsing. It keeps that status even when
            // the array holds one person or none.
            case 2:
                /* Se requiere verificación: Se encontró mas de un elemento */
                r.setStatus(Request.Status.TOO_MANY_RESULTS);

                jPersons = jResult.getJSONArray(RESPONSE_RESULTS);
                r = parsePersons(jPersons, r);

                if (r.getPersons().size() > 1) {
                    r.setStatus(Request.Status.TOO_MANY_RESULTS);
                }

                break;

            default:
                break;
        }

        return r;
    }

    /**
     * Appends to the persons list the Request already holds and returns the same Request. Parsing
     * twice into one Request would duplicate the entries.
     */
    private static Request parsePersons(JSONArray jPersons, Request r) throws JSONException {

        /* Returned persons array */
        int max = jPersons.length();
        for (int i = 0; i < max; i++) {
            r.getPersons().add(parsePerson(jPersons.getJSONObject(i)));
        }

        return r;
    }

    /**
     * Reads the folio as it is, title-cases the name, then parses every entry of the person's
     * requests array into results, in array order.
     */
    private static Person parsePerson(JSONObject jPerson) throws JSONException {

        Person p = new Person();

        /* Get folio value */
        p.setFolio(jPerson.getString(PERSON_FOLIO));

        /* Get name value */
        p.setName(toTitleCase(jPerson.getString(PERSON_NAME)));

        /* Get the person's results */
        JSONArray jResults = jPerson.getJSONArray(PERSON_RESULTS);

        /* Returned person results array */
        int max = jResults.length();
        for (int i = 0; i < max; i++) {
            p.getResults().add(parseResult(jResults.getJSONObject(i)));
        }

        return p;
    }

    /* Lowercases the text and capitalizes the first letter of each word */
    private static String toTitleCase(String string) {

        // The empty check is needed because the loop below reads the first character
        // unconditionally.
        String lower = string.toLowerCase();
        if (lower.isEmpty()) {
            return lower;
        }
        StringBuilder s = new StringBuilder(lower);

        // The loop capitalizes the character at j, then jumps past the next space. For example,
        // "JUAN PEREZ" becomes "juan perez". At j=0 it gives "Juan perez", indexOf finds the space
        // at 4 so j=5, which gives "Juan Perez". The next indexOf returns -1, so j=0 and the loop
        // stops. A trailing space gives j equal to the length, which also stops the loop.
        int j = 0;
        do {
            s.replace(j, j + 1, ("" + s.substring(j, j + 1)).toUpperCase());
            j = s.indexOf(" ", j) + 1;
        } while (j > 0 && j < s.length());

                    /* return the result */
        return s.toString();
    }

    private static Result parseResult(JSONObject jResult) throws JSONException {

        Result r = new Result();

        // The accepted text is stored without title-casing. ResultAdapter matches "Sin derecho"
        // and "Con derecho" against it case-sensitively.
        r.setAccepted(jResult.getString(RESULT_DESC));
        r.setArea(toTitleCase(jResult.getString(RESULT_AREA)));
        r.setCareer(toTitleCase(jResult.getString(RESULT_CAREER)));
        r.setNumber(jResult.getString(RESULT_NUMBER));
        r.setRegion(toTitleCase(jResult.getString(RESULT_REGION)));
        r.setType(toTitleCase(jResult.getString(RESULT_TYPE)));

        return r;
    }
}
