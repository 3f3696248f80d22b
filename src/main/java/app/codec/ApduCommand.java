package app.codec;

import apdu.ApduInstruction;

import java.io.ByteArrayOutputStream;

/**
 * One command APDU: CLA INS P1 P2, then Lc and the data when there is data, then Le.
 */
public class ApduCommand {
    private final ApduInstruction instruction;
    private final int p1;
    private final int p2;
    private final byte[] data;
    private final int le;

    /** A command with data, such as SELECT by name; P1 and P2 come from the instruction, Le is 0. */
    public ApduCommand(ApduInstruction instruction, byte[] data) {
        this(instruction, instruction.p1, instruction.p2, data, 0);
    }

    public ApduCommand(ApduInstruction instruction, int p1, int p2, int le) {
        this(instruction, p1, p2, null, le);
    }

    private ApduCommand(ApduInstruction instruction, int p1, int p2, byte[] data, int le) {
        if (data != null && data.length > 255) {
            throw new IllegalArgumentException("data longer than 255 bytes");
        }
        this.instruction = instruction;
        this.p1 = p1;
        this.p2 = p2;
        this.data = data;
        this.le = le;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(instruction.cla);
        out.write(instruction.ins);
        out.write(p1);
        out.write(p2);
        if (data != null && data.length > 0) {
            out.write(data.length);
            out.write(data, 0, data.length);
        }
        out.write(le);
        return out.toByteArray();
    }
}
