package apdu;

/**
 * The EMV commands the reader sends: class byte, instruction byte, and the P1/P2 a command with
 * data uses (SELECT by name: P1 0x04, first occurrence).
 */
public enum ApduInstruction {
    SELECT(0x00, 0xA4, 0x04, 0x00),
    READ_RECORD(0x00, 0xB2, 0x00, 0x00);

    public final int cla;
    public final int ins;
    public final int p1;
    public final int p2;

    ApduInstruction(int cla, int ins, int p1, int p2) {
        this.cla = cla;
        this.ins = ins;
        this.p1 = p1;
        this.p2 = p2;
    }
}
