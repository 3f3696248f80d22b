/*
 * Two callbacks: one hands over the chosen AddressResponseModel, the other takes no arguments.
 */
package com.melrazo.melrazo.base.interfaces;

import com.melrazo.melrazo.model.response.AddressResponseModel;

public interface AddressAdapterInterface {

    void onSelectAddressItemClick(AddressResponseModel s);

    void onSelectAddAddressInterface();

}
