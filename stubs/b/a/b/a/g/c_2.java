// Stand-in for the task API's completion listener.
package b.a.b.a.g;

public interface c_2<T> {
    void a(h<T> task);
}
