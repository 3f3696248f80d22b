/*
 * Three callbacks: one with no arguments and two that take an int list position.
 */
package com.melrazo.melrazo.base.interfaces;

public interface AddExtraPassengerInterface {

    void onAddExtraPassengerInterface();

    void onUpdateInterface(int position);

    void onDeleteButtonInterface(int position);

}
