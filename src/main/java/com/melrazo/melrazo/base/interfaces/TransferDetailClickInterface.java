/*
 * One callback that passes a single int, transferRef, to the implementer.
 */
package com.melrazo.melrazo.base.interfaces;

public interface TransferDetailClickInterface {

    void onTransferDetailClickInterface(int transferRef);

}
