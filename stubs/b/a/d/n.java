// Stand-in for the protobuf-lite invalid-message exception.
package b.a.d;

import java.io.IOException;

public class n extends IOException {
    private s unfinishedMessage;

    public n(String message) {
        super(message);
    }

    // Keeps the partly read message; returns this.
    public n a(s message) {
        this.unfinishedMessage = message;
        return this;
    }
}
