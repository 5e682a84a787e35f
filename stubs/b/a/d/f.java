// Stand-in for the protobuf-lite input reader: protobuf-javalite's CodedInputStream does the reading.
package b.a.d;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class f {
    final CodedInputStream a;

    f(byte[] bytes) {
        this.a = CodedInputStream.newInstance(bytes);
    }

    // The next tag, or 0 at the end
    public int q() throws IOException {
        return a.readTag();
    }

    public int g() throws IOException {
        return a.readInt32();
    }

    public long f() throws IOException {
        return a.readFixed64();
    }

    public String o() throws IOException {
        return a.readStringRequireUtf8();
    }
}
