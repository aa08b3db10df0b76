/*
 * Empty marker type; JsCallHandler and JsBridge cast each host to VdiFragment.
 */
package com.rensavex.ui.vdi;

public interface VdiHost {
}
