package tags;

/** EMV tags the reader looks for, by their BER-TLV tag bytes. */
public enum TlvTag {
    /** Short file identifier of the directory's records. */
    SFI(0x88),
    /** Application identifier (ADF name) in a directory entry. */
    AID(0x4F),
    APPLICATION_LABEL(0x50),
    /** Dedicated file name in a SELECT answer. */
    DF_NAME(0x84);

    public final int tag;

    TlvTag(int tag) {
        this.tag = tag;
    }
}
