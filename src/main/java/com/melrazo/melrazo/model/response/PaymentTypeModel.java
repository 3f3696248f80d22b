/*
 * Serializable holder for two lists of payment options, one for individuals and one for corporate
 * customers; each is null until set and is returned by reference.
 */
package com.melrazo.melrazo.model.response;

import java.io.Serializable;
import java.util.List;

public class PaymentTypeModel implements Serializable {
    private List<PaymentTypeItemModel> individual_payments;

    public List<PaymentTypeItemModel> getIndividual_payments() {
        return individual_payments;
    }

    public void setIndividual_payments(List<PaymentTypeItemModel> individual_payments) {
        this.individual_payments = individual_payments;
    }

    public List<PaymentTypeItemModel> getCorporate_payments() {
        return corporate_payments;
    }

    public void setCorporate_payments(List<PaymentTypeItemModel> corporate_payments) {
        this.corporate_payments = corporate_payments;
    }

    /**
     * The corporate list field is declared after its accessors, which Java allows.
     */
    private List<PaymentTypeItemModel> corporate_payments;
}
