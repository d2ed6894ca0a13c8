/*
 * Sends one form-encoded POST to C.BASE_URL and returns the response body as a string. Each method
 * creates its own DefaultHttpClient, adds a single parameter and passes the response to
 * BasicResponseHandler. Because nothing is shared between calls, they can be made in any order.
 */
package mx.uv.registrationresultsuv.net;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

import mx.uv.registrationresultsuv.util.C;

public class RequestClient {

	/**
	 * Posts search in the buscar field, encoded as UTF-8. BasicResponseHandler throws
	 * HttpResponseException, which is an IOException, for any status of 300 or above. A caller
	 * therefore only receives bodies from 2xx responses, and network failures also arrive as
	 * IOException.
	 */
	public static String requestUrl(String search) 
			throws MalformedURLException, IOException {
	    HttpClient  httpclient = new DefaultHttpClient();
	    HttpPost    httppost   = new HttpPost(C.BASE_URL);
	     List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
	     nameValuePairs.add(new BasicNameValuePair("buscar", search));
	     httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
		 HttpResponse httpResponse = httpclient.execute(httppost);
		 
	     ResponseHandler<String> responseHandler = new BasicResponseHandler();
	     return responseHandler.handleResponse(httpResponse);
	}

	/**
	 * Makes the same kind of exchange as requestUrl, but sends email in the correo field, and the
	 * same status rules apply to the result.
	 */
	public static String folioUrl(String email) 
							throws MalformedURLException, IOException {
	  
	    HttpClient  httpclient = new DefaultHttpClient();
	    HttpPost    httppost   = new HttpPost(C.BASE_URL);
	     List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
	     nameValuePairs.add(new BasicNameValuePair("correo", email));
	     httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		 HttpResponse httpResponse = httpclient.execute(httppost);
		 
	     ResponseHandler<String> responseHandler = new BasicResponseHandler();
	     return responseHandler.handleResponse(httpResponse);
	}		
}
