package reader;

import java.io.IOException;

/** Sends one command APDU to the card and returns its response. */
public interface Transceiver {
    byte[] transceive(byte[] apdu) throws IOException;
}
