/*
 * Groups transfer items into two lists, completed_transfers and upcoming_transfers, but nothing
 * here decides which item belongs in which list. Both lists stay null until their setters run, and
 * each getter returns the stored list itself rather than a copy, so a caller who changes that list
 * also changes what this object holds.
 */
package com.melrazo.melrazo.model.response;

import java.io.Serializable;
import java.util.List;

public class TransferResponseModel implements Serializable {
    private List<TransferResponseItemModel> completed_transfers;
    private List<TransferResponseItemModel> upcoming_transfers;

    public List<TransferResponseItemModel> getCompleted_transfers() {
        return completed_transfers;
    }

    public void setCompleted_transfers(List<TransferResponseItemModel> completed_transfers) {
        this.completed_transfers = completed_transfers;
    }

    public List<TransferResponseItemModel> getUpcoming_transfers() {
        return upcoming_transfers;
    }

    public void setUpcoming_transfers(List<TransferResponseItemModel> upcoming_transfers) {
        this.upcoming_transfers = upcoming_transfers;
    }
}
