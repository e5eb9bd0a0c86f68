/*
 * Contract for receiving an untyped result together with the integer request code it belongs to.
 */
package com.norralor.qrscanner.view.ads;

public interface AdCallback {
    void onAdResult(Object result, int requestCode);
}
