/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.data;

import java.io.Serializable;

public class MasterPassCard implements Serializable {
    private final String name;
    private final String maskedPan;

    public MasterPassCard(String name, String maskedPan) {
        this.name = name;
        this.maskedPan = maskedPan;
    }

    public String getName() {
        return name;
    }

    public String getMaskedPan() {
        return maskedPan;
    }
}
