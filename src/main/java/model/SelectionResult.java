package model;

import app.codec.ByteUtils;

/** What the application selection found on the card. */
public class SelectionResult {
    /** The directory answered, but none of the applications it listed could be selected. */
    public boolean noAidSelected;
    /** The selected application's identifier, or null when none was selected. */
    public byte[] aid;
    public String applicationLabel;

    public boolean isSelected() {
        return aid != null;
    }

    @Override
    public String toString() {
        return isSelected() ? "AID " + ByteUtils.toHex(aid) + (applicationLabel != null ? " (" + applicationLabel + ")" : "")
                : "no application selected" + (noAidSelected ? " from the directory" : "");
    }
}
