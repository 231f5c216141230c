// Stand-in for androidx.emoji2.text.MetadataListReader.OpenTypeReader (emoji2, invented name).
package e7;

import java.io.IOException;

/**
 * Reads big-endian values from emoji font data.
 */
public interface BinaryInput {
    int readInt() throws IOException;

    short readShort() throws IOException;
}
