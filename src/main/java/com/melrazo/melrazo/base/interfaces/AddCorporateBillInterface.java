/*
 * One callback with no arguments; the implementer decides what happens when it fires.
 */
package com.melrazo.melrazo.base.interfaces;

public interface AddCorporateBillInterface {

    void onAddCorporateBillInterface();

}
