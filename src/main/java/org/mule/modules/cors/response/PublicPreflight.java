/*
 * Preflight action that adds no checks of its own and only passes its arguments on to
 * PreflightAction.
 */
package org.mule.modules.cors.response;

import java.util.Map;

public class PublicPreflight extends PreflightAction {

  public PublicPreflight(String senderOrigin, String originUrl, Map<String, String> headers) {
    super(senderOrigin, originUrl, headers);
  }

}
