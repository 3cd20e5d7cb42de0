package com.mirerio.hei.zxing;

/**
 * describes where an Intent has come from.
 */
public enum IntentSource {
  /**
   * Values say where a scan request came from; NONE covers any source not matched by the others.
   */
  NATIVE_APP_INTENT,          // From an Intent sent by another application
  PRODUCT_SEARCH_LINK,
  ZXING_LINK,
  NONE                        // Unknown
}
