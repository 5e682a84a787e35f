// Stand-in for the protobuf-lite message-or-builder marker.
package b.a.d;

public interface s {
}
