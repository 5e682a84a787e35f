package com.google.firebase.remoteconfig.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import b.a.d.n;

import org.junit.Test;

// Job 21: l.l() reads l's three fields from protobuf bytes and reports which were present.
public class LParserTest {

    @Test
    public void presenceFlagsTellWhichFieldsTheBytesHeld() throws n {
        // field 1 = 7, unknown field 5 = 1, field 3 = "ab"
        l message = l.l().a(new byte[] {8, 7, 40, 1, 26, 2, 'a', 'b'});
        assertTrue(message.k());
        assertFalse(message.i());
        assertTrue(message.j());

        // field 2 (fixed64) only
        message = l.l().a(new byte[] {17, 1, 0, 0, 0, 0, 0, 0, 0});
        assertFalse(message.k());
        assertTrue(message.i());
        assertFalse(message.j());

        message = l.l().a(new byte[0]);
        assertFalse(message.k() || message.i() || message.j());
    }

    @Test
    public void truncatedMessageGivesInvalidMessageError() {
        // field 3 claims 5 bytes but holds 1
        assertThrows(n.class, () -> l.l().a(new byte[] {8, 7, 26, 5, 'a'}));
        // field 2 claims 8 bytes but holds 2
        assertThrows(n.class, () -> l.l().a(new byte[] {17, 1, 2}));
    }
}
