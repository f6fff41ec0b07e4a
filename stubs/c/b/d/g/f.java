// Stand-in for Firebase's component factory type (shrunk name c.b.d.g.f): it makes one
// component from a container.
package c.b.d.g;

public interface f {
    Object a(e_2 container);
}
