package com.melrazo.melrazo.model;

/**
 * The drop-off end of a transfer.
 */
public class DestinationModel extends TransferPointModel {
}
