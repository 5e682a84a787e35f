package com.google.firebase.remoteconfig.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message with three fields. Bit bitField0_ records which have been read or merged: 1 for field1_,
 * 2 for field2_, 4 for field3_.
 */
public final class l extends GeneratedMessageLite<l, l.Builder> implements m {
    private static final l DEFAULT_INSTANCE = new l();
    private static volatile Parser<l> PARSER;
    private int bitField0_;
    private String field3_ = "";
    private int field1_;
    private long field2_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<l, l.Builder> implements m {
        private Builder() {
            super(l.DEFAULT_INSTANCE);
        }
    }

    private l() {
    }

    // true when field 2 has been read
    public boolean hasField2() {
        return (this.bitField0_ & 2) == 2;
    }

    // true when field 3 has been read
    public boolean hasField3() {
        return (this.bitField0_ & 4) == 4;
    }

    // true when field 1 has been read
    public boolean hasField1() {
        return (this.bitField0_ & 1) == 1;
    }

    public static Parser<l> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Writes the fields that are present, then the unknown fields that were read.
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasField1()) {
            output.writeInt32(1, this.field1_);
        }
        if (hasField2()) {
            output.writeFixed64(2, this.field2_);
        }
        if (hasField3()) {
            output.writeString(3, this.field3_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = this.unknownFields.getSerializedSize();
        if (hasField1()) {
            size += CodedOutputStream.computeInt32Size(1, this.field1_);
        }
        if (hasField2()) {
            size += CodedOutputStream.computeFixed64Size(2, this.field2_);
        }
        if (hasField3()) {
            size += CodedOutputStream.computeStringSize(3, this.field3_);
        }
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new l();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new l.Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                l other = (l) arg1;
                // Each field takes the visitor's choice given both presence flags. Presence bits
                // are OR'ed only for MergeFromVisitor; other visitors leave bitField0_ unchanged.
                this.field1_ = visitor.visitInt(hasField1(), this.field1_, other.hasField1(), other.field1_);
                this.field2_ = visitor.visitLong(hasField2(), this.field2_, other.hasField2(), other.field2_);
                this.field3_ = visitor.visitString(hasField3(), this.field3_, other.hasField3(), other.field3_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reading stops on tag 0, or when parseUnknownField returns false for an
                // unrecognised tag. Other unrecognised tags go to it and reading continues.
                while (!done) {
                    try {
                        // tag 8: field 1 (varint), tag 17: field 2 (fixed64), tag 26: field 3 (string)
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.field1_ = input.readInt32();
                            } else if (tag == 17) {
                                this.bitField0_ |= 2;
                                this.field2_ = input.readFixed64();
                            } else if (tag == 26) {
                                // The string is read before bit 4 is set, so a failed read leaves
                                // bit 4 clear. For tags 8 and 17 the bit is set first and stays
                                // set if the read throws.
                                String s = input.readStringRequireUtf8();
                                this.bitField0_ |= 4;
                                this.field3_ = s;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both failure kinds surface as RuntimeException, with this partly filled
                        // message handed to setUnfinishedMessage.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        InvalidProtocolBufferException unfinishedMessage = new InvalidProtocolBufferException(ioException.getMessage());
                        unfinishedMessage.setUnfinishedMessage(this);
                        throw new RuntimeException(unfinishedMessage);
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked creation. PARSER is volatile, so the inner check sees a parser
                // published by another thread, and only one parser is built.
                if (PARSER == null) {
                    synchronized (l.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM fills this but, like GET_DEFAULT_INSTANCE, returns DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE;
    }
}
