package apdu;

/**
 * Status words at the end of a card's response. SW_6C matches on its first byte alone: its second
 * byte is the length the card wants.
 */
public enum StatusWord {
    SW_9000(0x90, 0x00, true),
    SW_6C(0x6C, 0x00, false);

    public final int sw1;
    public final int sw2;
    public final boolean exact;

    StatusWord(int sw1, int sw2, boolean exact) {
        this.sw1 = sw1;
        this.sw2 = sw2;
        this.exact = exact;
    }
}
