package com.google.firebase.remoteconfig.a;

import b.a.d.s;

/**
 * Shared by l and its builder l.a_2; adds nothing to s.
 */
public interface m extends s {
}
