/*
 * One callback that passes an int position to the implementing listener.
 */
package com.melrazo.melrazo.base.interfaces;

public interface SelectAddBillClick {

    void onSelectAddBillClick(int position);

}
