// Stand-in for the protobuf-lite parser.
package b.a.d;

public interface u<T> {
    T a(byte[] bytes) throws n;
}
