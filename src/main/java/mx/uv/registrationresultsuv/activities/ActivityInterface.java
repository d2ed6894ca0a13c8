/*
 * Lets a screen be told to show or hide its indeterminate progress indicator.
 */
package mx.uv.registrationresultsuv.activities;

public interface ActivityInterface {
  public void setPBVisibility(Boolean visibility);
}
