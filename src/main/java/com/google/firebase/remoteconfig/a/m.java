package com.google.firebase.remoteconfig.a;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by l and its builder l.Builder; adds nothing to MessageLiteOrBuilder.
 */
public interface m extends MessageLiteOrBuilder {
}
