/*
 * One callback that hands the implementer one MasterPassCard object.
 */
package com.melrazo.melrazo.base.interfaces;

import pelriren.masterpass.data.MasterPassCard;

public interface SelectPaymentClickInterface {

    void onSelectPaymentClickInterface(MasterPassCard masterPassCard);

}
