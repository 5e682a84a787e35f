package com.google.firebase.remoteconfig.a;

import b.a.d.n;
import b.a.d.u;

import java.io.IOException;

/**
 * Message with three fields. Bit f records which have been read or merged: 1 for g, 2 for h_3, 4
 * for i.
 */
public final class l extends b.a.d.l<l, l.a_2> implements m {
    private static final l d = new l();
    private static volatile u<l> e;
    private int f;
    private String i = "";
    private int g;
    private long h_3;

    static {
        d.f();
    }

    public static final class a_2 extends b.a.d.l.a_2<l, l.a_2> implements m {
        private a_2() {
            super(l.d);
        }
    }

    private l() {
    }

    // true when field 2 has been read
    public boolean i() {
        return (this.f & 2) == 2;
    }

    // true when field 3 has been read
    public boolean j() {
        return (this.f & 4) == 4;
    }

    // true when field 1 has been read
    public boolean k() {
        return (this.f & 1) == 1;
    }

    public static u<l> l() {
        return d.c();
    }

    @Override
    protected final Object a(b.a.d.l.i method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new l();
            case IS_INITIALIZED:
                return d;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new l.a_2();
            case VISIT:
                b.a.d.l.j visitor = (b.a.d.l.j) arg0;
                l other = (l) arg1;
                // Each field takes the visitor's choice given both presence flags. Presence bits
                // are OR'ed only for visitor b.a.d.l.h.a; other visitors leave f unchanged.
                this.g = visitor.a(k(), this.g, other.k(), other.g);
                this.h_3 = visitor.a(i(), this.h_3, other.i(), other.h_3);
                this.i = visitor.a(j(), this.i, other.j(), other.i);
                if (visitor == b.a.d.l.h.a) {
                    this.f |= other.f;
                }
                return this;
            case MERGE_FROM_STREAM:
                b.a.d.f input = (b.a.d.f) arg0;
                b.a.d.h extensionRegistry = (b.a.d.h) arg1;
                boolean done = false;
                // Reading stops on tag 0, or when a(tag, input) returns false for an unrecognised
                // tag. Other unrecognised tags go to a() and reading continues.
                while (!done) {
                    try {
                        // tag 8: field 1 (varint), tag 17: field 2 (fixed64), tag 26: field 3 (string)
                        int tag = input.q();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.f |= 1;
                                this.g = input.g();
                            } else if (tag == 17) {
                                this.f |= 2;
                                this.h_3 = input.f();
                            } else if (tag == 26) {
                                // The string is read before bit 4 is set, so a failed read leaves
                                // bit 4 clear. For tags 8 and 17 the bit is set first and stays
                                // set if the read throws.
                                String s = input.o();
                                this.f |= 4;
                                this.i = s;
                            } else if (!a(tag, input)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (n e) {
                        // Both failure kinds surface as RuntimeException, with this partly filled
                        // message handed to a(this).
                        e.a(this);
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        n unfinishedMessage = new n(ioException.getMessage());
                        unfinishedMessage.a(this);
                        throw new RuntimeException(unfinishedMessage);
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked creation. e is volatile, so the inner check sees a parser
                // published by another thread, and only one b_2 is built.
                if (e == null) {
                    synchronized (l.class) {
                        if (e == null) {
                            e = new b.a.d.l.b_2<>(d);
                        }
                    }
                }
                return e;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM fills this but, like GET_DEFAULT_INSTANCE, returns d.
        return d;
    }
}
