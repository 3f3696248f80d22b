/*
 * One callback with no arguments, implemented by the listener that handles the event.
 */
package com.melrazo.melrazo.base.interfaces;

public interface AddPromotionalCodeClickInterface {

    void onAddPromotionalCodeClickInterface();

}
