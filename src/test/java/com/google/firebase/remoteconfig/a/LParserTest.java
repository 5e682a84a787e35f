/*
 * Feeds hand-built byte inputs to l.parser().parseFrom and checks only the hasField flags of the
 * result and whether parsing throws. The first test covers a mix that includes an undeclared
 * field, a single field, and empty input. The second covers inputs cut short of a declared length.
 */
package com.google.firebase.remoteconfig.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

// l.parser() reads l's three fields from protobuf bytes and reports which were present.
public class LParserTest {

    @Test
    public void presenceFlagsTellWhichFieldsTheBytesHeld() throws InvalidProtocolBufferException {
        // field 1 = 7, unknown field 5 = 1, field 3 = "ab"
        l message = l.parser().parseFrom(new byte[] {8, 7, 40, 1, 26, 2, 'a', 'b'});
        // The unknown field between the two known ones is skipped without clearing the presence of
        // either neighbour.
        assertTrue(message.hasField1());
        assertFalse(message.hasField2());
        assertTrue(message.hasField3());

        // field 2 (fixed64) only
        message = l.parser().parseFrom(new byte[] {17, 1, 0, 0, 0, 0, 0, 0, 0});
        assertFalse(message.hasField1());
        assertTrue(message.hasField2());
        assertFalse(message.hasField3());

        // Zero bytes parse as a message with nothing present, not as an error.
        message = l.parser().parseFrom(new byte[0]);
        assertFalse(message.hasField1() || message.hasField2() || message.hasField3());
    }

    /**
     * A declared length that runs past the end of the input is rejected with
     * InvalidProtocolBufferException rather than returning a partial message.
     */
    @Test
    public void truncatedMessageGivesInvalidMessageError() {
        // field 3 claims 5 bytes but holds 1
        assertThrows(InvalidProtocolBufferException.class, () -> l.parser().parseFrom(new byte[] {8, 7, 26, 5, 'a'}));
        // field 2 claims 8 bytes but holds 2
        assertThrows(InvalidProtocolBufferException.class, () -> l.parser().parseFrom(new byte[] {17, 1, 2}));
    }
}
