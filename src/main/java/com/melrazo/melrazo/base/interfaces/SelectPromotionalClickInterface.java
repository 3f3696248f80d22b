/*
 * One callback that passes a single PromotionalResponseModel to the implementing listener.
 */
package com.melrazo.melrazo.base.interfaces;

import com.melrazo.melrazo.model.response.PromotionalResponseModel;

public interface SelectPromotionalClickInterface {

    void onSelectPromotionalClickInterface(PromotionalResponseModel promotionalResponseModel);

}
