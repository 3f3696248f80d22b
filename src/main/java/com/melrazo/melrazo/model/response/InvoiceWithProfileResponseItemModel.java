/*
 * Serializable response item pairing a list of invoice addresses with one profile, both returned
 * exactly as set. Java serialization of an instance also needs the list elements and the profile
 * class to be serializable.
 */
package com.melrazo.melrazo.model.response;

import com.melrazo.melrazo.model.BillModel;

import java.io.Serializable;
import java.util.List;

public class InvoiceWithProfileResponseItemModel implements Serializable {
    private List<BillModel> invoice_address;
    private ProfileModel profile;

    public List<BillModel> getInvoice_address() {
        return invoice_address;
    }

    public void setInvoice_address(List<BillModel> invoice_address) {
        this.invoice_address = invoice_address;
    }

    public ProfileModel getProfile() {
        return profile;
    }

    public void setProfile(ProfileModel profile) {
        this.profile = profile;
    }
}
