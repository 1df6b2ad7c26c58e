/*
 * Declares a one-method callback that passes a single Boolean flag.
 */
package com.beldetec.interfaces;

public interface OnBackPressedListener {
    /**
     * Boxed Boolean, so null can arrive besides true and false.
     */
    void dontLoadData(Boolean value);
}
