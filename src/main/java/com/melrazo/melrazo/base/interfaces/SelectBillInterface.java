/*
 * One callback that hands the implementer a BillModel along with its int position.
 */
package com.melrazo.melrazo.base.interfaces;

import com.melrazo.melrazo.model.BillModel;

public interface SelectBillInterface {

    void onSelectBillInterface(BillModel bill, int position);

}
