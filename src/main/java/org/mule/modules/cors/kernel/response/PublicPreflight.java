/*
 * Preflight response that adds nothing to PreflightAction and only forwards its constructor
 * arguments.
 */
package org.mule.modules.cors.kernel.response;

import java.util.Map;

public class PublicPreflight extends PreflightAction {

  public PublicPreflight(String senderOrigin, String originUrl, Map<String, String> headers) {
    super(senderOrigin, originUrl, headers);
  }
}
