package com.melrazo.melrazo.model;

/**
 * The pickup end of a transfer.
 */
public class OriginModel extends TransferPointModel {
}
