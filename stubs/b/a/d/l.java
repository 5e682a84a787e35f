// Stand-in for the protobuf-lite message base class; the wire format is read by protobuf-javalite.
package b.a.d;

import java.io.IOException;

public abstract class l<M extends l<M, B>, B extends l.a_2<M, B>> {

    // The operations a message implements in a(i, Object, Object).
    public enum i {
        NEW_MUTABLE_INSTANCE, IS_INITIALIZED, MAKE_IMMUTABLE, NEW_BUILDER, VISIT, MERGE_FROM_STREAM,
        GET_DEFAULT_INSTANCE, GET_PARSER
    }

    // Chooses a field's value from its value and presence in this and the other message.
    public interface j {
        int a(boolean present, int value, boolean otherPresent, int otherValue);

        long a(boolean present, long value, boolean otherPresent, long otherValue);

        String a(boolean present, String value, boolean otherPresent, String otherValue);
    }

    // The merge visitor: a field present in the other message wins.
    public static final class h implements j {
        public static final h a = new h();

        public int a(boolean present, int value, boolean otherPresent, int otherValue) {
            return otherPresent ? otherValue : value;
        }

        public long a(boolean present, long value, boolean otherPresent, long otherValue) {
            return otherPresent ? otherValue : value;
        }

        public String a(boolean present, String value, boolean otherPresent, String otherValue) {
            return otherPresent ? otherValue : value;
        }
    }

    public abstract static class a_2<M extends l<M, B>, B extends a_2<M, B>> {
        protected final M a;

        protected a_2(M defaultInstance) {
            this.a = defaultInstance;
        }
    }

    // Parses bytes into a new message through the message's own MERGE_FROM_STREAM branch.
    public static class b_2<T extends l<T, ?>> implements u<T> {
        private final T defaultInstance;

        public b_2(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @SuppressWarnings("unchecked")
        public T a(byte[] bytes) throws n {
            T message = (T) defaultInstance.a(i.NEW_MUTABLE_INSTANCE, null, null);
            try {
                message.a(i.MERGE_FROM_STREAM, new f(bytes), new b.a.d.h());
            } catch (RuntimeException e) {
                // The message wraps its parse errors; hand them on unwrapped.
                if (e.getCause() instanceof n) {
                    throw (n) e.getCause();
                }
                throw e;
            }
            message.f();
            return message;
        }
    }

    protected abstract Object a(i method, Object arg0, Object arg1);

    // Makes the message immutable.
    protected final void f() {
        a(i.MAKE_IMMUTABLE, null, null);
    }

    @SuppressWarnings("unchecked")
    public final u<M> c() {
        return (u<M>) a(i.GET_PARSER, null, null);
    }

    // Skips an unknown field; false when the tag ends a group.
    protected boolean a(int tag, f input) throws IOException {
        return input.a.skipField(tag);
    }
}
