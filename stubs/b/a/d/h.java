// Stand-in for the protobuf-lite extension registry; no message here has extensions.
package b.a.d;

public final class h {
}
